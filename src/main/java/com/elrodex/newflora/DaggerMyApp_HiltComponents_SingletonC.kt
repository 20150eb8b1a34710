/*
 * Builds the app's object graph by hand in nested component classes. SingletonCImpl owns each
 * shared service behind a memoizing provider and hands out ActivityRetainedCImpl instances. Each
 * of those builds an ActivityCImpl per activity, which builds a FragmentCImpl per fragment and a
 * ViewModelCImpl over its class-name map of view model providers. References only point downward:
 * lower components keep the singleton component and read its providers, and never the reverse. The
 * application context must hold the SingletonCImpl, since the companion reaches the graph through
 * it.
 */
package com.elrodex.newflora

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.apollographql.apollo3.ApolloClient
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.main.MainActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.menu.MenuActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.save.SaveAndShareActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.splash.SplashActivity_GeneratedInjector
import com.elrodex.newflora.ui.activities.splash.SplashViewModel
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity_GeneratedInjector
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity_GeneratedInjector
import com.project.common.data_source.MyDatabase
import com.project.common.datastore.FrameDataStore
import com.project.common.repo.api.apollo.helper.AuthorizationInterceptor
import com.project.common.repo.offline.OfflineHomeDataRepo
import com.project.common.repo.offline.OfflineService
import com.project.common.repository.DraftRepository
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.datastore.FilterDataStore
import com.project.frame_placer.ui.main.activity.FramePlacerActivity_GeneratedInjector
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.gallery.data.repository.GalleryRepository
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity_GeneratedInjector
import com.project.sticker.datastore.StickerDataStore
import com.project.text.data.api.ApiInterfaceForText
import com.project.text.data.repository.TextRepository
import com.project.text.ui.viewmodel.StickerTextViewModel
import androidx.fragment.app.Fragment
import androidx.room.Room
import com.elrodex.newflora.ui.activities.pro.ProFragment
import com.elrodex.newflora.ui.activities.pro.ProFragment_GeneratedInjector
import com.elrodex.newflora.ui.fragments.dialogs.RatingDialog_GeneratedInjector
import com.elrodex.newflora.ui.fragments.search.SearchViewModel
import com.project.common.repo.room.helper.AppDatabase
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import android.content.Context
import com.project.common.data_source.retrofit.RetrofitInterface
import com.project.common.repository.EditorRepository
import com.project.filter.data.api.APIUserInterFaceFilters
import com.project.filter.data.repository.FilterRepository
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import dagger.hilt.internal.GeneratedComponentManager
import retrofit2.Retrofit
import com.example.ads.crosspromo.api.CrossPromoApi
import com.example.ads.crosspromo.di.CrossPromoCacheInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The composition root, with what the Hilt bases read: one instance of each singleton, reached
 * through its provider, and the activity-retained, activity and view-model components that
 * hilt-android's managers look up.
 */
class DaggerMyApp_HiltComponents_SingletonC private constructor() {
    /**
     * Every call goes through the application context, so any Context of this app works. The call
     * throws ClassCastException if the application is not a GeneratedComponentManager or if its
     * component is another class.
     */
    companion object {
        /** The singleton component, for the code that no Hilt base injects. */
        fun singletonCImpl(context: Context): SingletonCImpl =
            (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonCImpl
    }


    /**
     * The application should hold a single instance of this class, which keeps the Application and
     * creates each shared service on first use. As the retained-component entry point it supplies
     * ActivityRetainedCImpl instances, and as FragmentGetContextFixEntryPoint it answers Hilt's
     * fragment-context flag.
     */
    class SingletonCImpl(val application: Application) : GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * DoubleCheck.provider runs the wrapped lambda on the first get() only and returns that
         * same object on later calls, locking across threads. As a result, injectMyApp and
         * SplashViewModel's provider both receive one BillingDataStore.
         */
        val billingDataStoreProvider: Provider<BillingDataStore> = DoubleCheck.provider(Provider { BillingDataStore(application) })
        val frameDataStoreProvider: Provider<FrameDataStore> = DoubleCheck.provider(Provider { FrameDataStore(application) })
        val stickerDataStoreProvider: Provider<StickerDataStore> = DoubleCheck.provider(Provider { StickerDataStore(application) })
        val filterDataStoreProvider: Provider<FilterDataStore> = DoubleCheck.provider(Provider { FilterDataStore(application) })
        val googleBillingProvider: Provider<GoogleBilling> = DoubleCheck.provider(Provider { GoogleBilling(application) })

        /** Favourites, recently used frames and recent searches. */
        val appDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(Provider {
            // The first get() builds the Room database handle for the name app_database.
            // SearchViewModel takes its recent-search DAO from this one instance.
            Room.databaseBuilder(application, AppDatabase::class.java, "app_database").build()
        })

        /** The drafts that the editors save. */
        val myDatabaseProvider: Provider<MyDatabase> = DoubleCheck.provider(Provider {
            // This is a second, separate Room database named my_database. EditorRepository and
            // every DraftRepository created for DraftViewModel receive this same instance.
            Room.databaseBuilder(application, MyDatabase::class.java, "my_database").build()
        })

        /** The built-in catalogue that serves the home screen, frames, filters and stickers offline. */
        val offlineServiceProvider: Provider<OfflineService> = DoubleCheck.provider(Provider { OfflineHomeDataRepo(application) })

        /**
         * The one client of the content server. Its address is a setting: the system property
         * content.server.url, else the string content_server_url.
         */
        val apolloClientProvider: Provider<ApolloClient> = DoubleCheck.provider(Provider {
            // A system property, when set, takes precedence over the resource string. graphql is
            // appended with no separator, so the base must end in a slash: a base ending in api/
            // gives an endpoint ending in api/graphql.
            val serverUrl = (System.getProperty("content.server.url") ?: application.getString(R.string.content_server_url)) + "graphql"
            // The AuthorizationInterceptor gets its own ApolloClient at the same address, built
            // without the interceptor and kept apart from the client returned here.
            ApolloClient.Builder().serverUrl(serverUrl)
                .addHttpInterceptor(AuthorizationInterceptor(ApolloClient.Builder().serverUrl(serverUrl).build()))
                .build()
        })

        /** The content server's REST calls (remove background, filters), at the GraphQL client's address. */
        val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider {
            // Uses the same base lookup as the GraphQL client, without the graphql suffix.
            // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so the setting
            // must end with one. Gson converts the request and response bodies.
            Retrofit.Builder().baseUrl(System.getProperty("content.server.url") ?: application.getString(R.string.content_server_url))
                .addConverterFactory(GsonConverterFactory.create()).build()
        })
        /** The cross-promotion client: its answers go through an HTTP cache under CrossPromoCacheInterceptor's policy. */
        val crossPromoApiProvider: Provider<CrossPromoApi> = DoubleCheck.provider(Provider {
            // The cache lives in the cross_promo directory under the app's cache dir. Its cap is
            // 5L * 1024 * 1024 = 5,242,880 bytes, which is 5 MiB.
            val client = OkHttpClient.Builder().cache(Cache(File(application.cacheDir, "cross_promo"), 5L * 1024 * 1024))
                .addInterceptor(CrossPromoCacheInterceptor(application)).build()
            // newBuilder copies the shared Retrofit's base URL and Gson converter but swaps in
            // this cached client. Only cross-promotion calls go through the cache; the shared
            // Retrofit keeps its own client.
            retrofitProvider.get().newBuilder().client(client).build().create(CrossPromoApi::class.java)
        })
        val editorRepositoryProvider: Provider<EditorRepository> = DoubleCheck.provider(Provider {
            // EditorRepository receives the drafts database, a RetrofitInterface service, and the
            // base URL in the form Retrofit parsed it, which is not necessarily the raw setting
            // text.
            retrofitProvider.get().let { EditorRepository(myDatabaseProvider.get(), it.create(RetrofitInterface::class.java), it.baseUrl().toString()) }
        })
        val filterRepositoryProvider: Provider<FilterRepository> = DoubleCheck.provider(Provider {
            // A single shared FilterRepository, so FilterViewModel and
            // FilterAndAdjustmentViewModel both work against the same repository object.
            FilterRepository(application, retrofitProvider.get().create(APIUserInterFaceFilters::class.java))
        })

        /**
         * Called with the application object. It sets billing and billingDataStore from the
         * singleton providers, so the app holds the same GoogleBilling as ProFragment and the same
         * BillingDataStore as SplashViewModel.
         */
        fun injectMyApp(app: MyApp) {
            app.billing = googleBillingProvider.get()
            app.billingDataStore = billingDataStoreProvider.get()
        }

        /**
         * An empty set supplies no value for the fragment getContext flag, leaving Hilt's own
         * default in force.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        /**
         * Each build() makes a new ActivityRetainedCImpl over this singleton component. Nothing is
         * cached here, so every retained scope gets its own lifecycle object.
         */
        override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { ActivityRetainedCImpl(this) }
    }

    /**
     * Passes the singleton component down to activity components and provides no objects of its
     * own.
     */
    class ActivityRetainedCImpl(val singletonCImpl: SingletonCImpl) : GeneratedComponent, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * There is one RetainedLifecycleImpl per retained component. It is handed out by
         * getActivityRetainedLifecycle so that listeners can be told when the scope is cleared.
         */
        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private lateinit var activity: Activity

            override fun activity(activity: Activity) = apply { this.activity = activity }

            // A fresh builder is made on each call. activity() must be called before build(), or
            // reading the lateinit field throws UninitializedPropertyAccessException.
            override fun build(): ActivityComponent = ActivityCImpl(singletonCImpl, activity)
        }
    }

    /**
     * There is one instance per activity. It implements the injector interfaces of the listed
     * activities, serves the view model factory and builds fragment components. Its view model map
     * is built once when the instance is constructed, but each Provider in the map creates a new
     * view model on every get().
     */
    class ActivityCImpl(val singletonCImpl: SingletonCImpl, val activity: Activity) : GeneratedComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        SplashActivity_GeneratedInjector, MainActivity_GeneratedInjector, MenuActivity_GeneratedInjector,
        SaveAndShareActivity_GeneratedInjector, CrossPromoInterstitialAdsActivity_GeneratedInjector,
        BlendEffectEditorActivity_GeneratedInjector, FramePlacerActivity_GeneratedInjector,
        PhotoEditorActivity_GeneratedInjector {

        /**
         * Each call builds a new InternalFactoryFactory from the map's class names and a builder
         * whose build() wraps the same map in a ViewModelCImpl. The SavedStateHandle and
         * ViewModelLifecycle passed to the builder are discarded, so no view model in this map
         * receives them.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelProviders.keys,
                object : ViewModelComponentBuilder {
                    override fun savedStateHandle(handle: SavedStateHandle) = this
                    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
                    override fun build(): ViewModelComponent = ViewModelCImpl(viewModelProviders)
                })

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this

            // The fragment argument is discarded, and each build() makes a new FragmentCImpl. That
            // component shares this activity's view model map and the singleton services.
            override fun build(): FragmentComponent = FragmentCImpl(singletonCImpl, this@ActivityCImpl)
        }

        /** The view models with constructor parameters, by class name. */
        val viewModelProviders: Map<String, Provider<ViewModel>> = mapOf(
            SplashViewModel::class.java.name to Provider { SplashViewModel(singletonCImpl.billingDataStoreProvider.get()) },
            SearchViewModel::class.java.name to Provider { SearchViewModel(singletonCImpl.appDatabaseProvider.get().recentSearchDao()) },
            DraftViewModel::class.java.name to Provider { DraftViewModel(DraftRepository(singletonCImpl.myDatabaseProvider.get())) },
            GalleryViewModel::class.java.name to Provider { GalleryViewModel(GalleryRepository(singletonCImpl.application)) },
            FilterViewModel::class.java.name to Provider {
                // The filter store is set through a property right after construction, so
                // FilterViewModel's constructor cannot use it. EffectViewModel and FrameViewModel
                // get their frame store the same way.
                FilterViewModel(singletonCImpl.filterRepositoryProvider.get()).apply { filterDataStore = singletonCImpl.filterDataStoreProvider.get() }
            },
            FilterAndAdjustmentViewModel::class.java.name to Provider { FilterAndAdjustmentViewModel(singletonCImpl.filterRepositoryProvider.get()) },
            EffectViewModel::class.java.name to Provider { EffectViewModel().apply { frameDataStore = singletonCImpl.frameDataStoreProvider.get() } },
            PhotoEditorViewModel::class.java.name to Provider {
                // PhotoEditorViewModel, BlendEffectViewModel and FrameEditorViewModel all receive
                // the Application and the same EditorRepository singleton.
                PhotoEditorViewModel(singletonCImpl.application, singletonCImpl.editorRepositoryProvider.get())
            },
            StickerTextViewModel::class.java.name to Provider {
                // A new TextRepository is created for each StickerTextViewModel, but its
                // ApiInterfaceForText service comes from the shared Retrofit.
                StickerTextViewModel(singletonCImpl.application, TextRepository(singletonCImpl.application, singletonCImpl.retrofitProvider.get().create(ApiInterfaceForText::class.java)))
            },
            FrameViewModel::class.java.name to Provider { FrameViewModel().apply { frameDataStore = singletonCImpl.frameDataStoreProvider.get() } },
            BlendEffectViewModel::class.java.name to Provider {
                BlendEffectViewModel(singletonCImpl.application, singletonCImpl.editorRepositoryProvider.get())
            },
            FrameEditorViewModel::class.java.name to Provider {
                FrameEditorViewModel(singletonCImpl.application, singletonCImpl.editorRepositoryProvider.get())
            },
            ApiViewModel::class.java.name to Provider {
                // ApiViewModel takes the concrete OfflineHomeDataRepo. The cast holds because
                // offlineServiceProvider's lambda creates only that class.
                ApiViewModel(
                    singletonCImpl.apolloClientProvider.get(),
                    singletonCImpl.offlineServiceProvider.get() as OfflineHomeDataRepo,
                    singletonCImpl.application,
                )
            },
        )
    }

    /**
     * There is one instance per fragment. It reuses its activity's view model factory, and
     * injectProFragment is the only member here that sets fields; the other listed interfaces are
     * implemented without any code of this class.
     */
    class FragmentCImpl(val singletonCImpl: SingletonCImpl, val activityCImpl: ActivityCImpl) : GeneratedComponent,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ProFragment_GeneratedInjector,
        RatingDialog_GeneratedInjector,
        // The markers that the fragments' merged Hilt bases (Hilt_BGPacks, Hilt_Fonts) cast to.
        com.brivatec.collage.ui.bg.BGPacks_GeneratedInjector,
        com.brivatec.collage.ui.bg.Backgrounds_GeneratedInjector,
        com.brivatec.collage.ui.layouts.LayoutFragment_GeneratedInjector,
        com.brivatec.collage.ui.layouts.childs.Layouts_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.favourite.FavouriteFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.feature.FeaturedFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.feature.pager.childs.ForYouFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.feature.pager.childs.MostUsedFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.feature.pager.childs.TodaySpecialFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.frames.FramesFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.home.HomeFragmentFlora_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.mywork.MyWorkFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.mywork.pager.childs.DraftFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.mywork.pager.childs.RecentlyUsedFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.mywork.pager.childs.SavedFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.search.SearchFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.search.SearchFrameFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.styles.StylesFragment_GeneratedInjector,
        com.elrodex.newflora.ui.fragments.template.TemplatesFragment_GeneratedInjector,
        com.project.blend_effect.ui.main.fragments.Base_GeneratedInjector,
        com.project.blend_effect.ui.main.fragments.BlendEditor_GeneratedInjector,
        com.project.blend_effect.ui.main.fragments.Gallery_GeneratedInjector,
        com.project.blend_effect.ui.main.fragments.Save_GeneratedInjector,
        com.project.crop.ui.main.fragment.Crop_GeneratedInjector,
        com.project.crop.ui.main.fragment.RotatePhotoEditor_GeneratedInjector,
        com.project.crop.ui.main.fragment.Rotate_GeneratedInjector,
        com.project.filter.ui.main.fragment.Adjust_GeneratedInjector,
        com.project.filter.ui.main.fragment.Filter_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.BaseFramesVerticle_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.Base_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.FrameEditor_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.GalleryForFrames_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.Gallery_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.GreetingEditor_GeneratedInjector,
        com.project.frame_placer.ui.main.fragments.PipEditor_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.Base_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.Gallery_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.PhotoEditor_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.SaveAndShare_GeneratedInjector,
        com.project.photo_editor.ui.main.fragments.Save_GeneratedInjector,
        com.project.sticker.ui.fragment.StickerPacks_GeneratedInjector,
        com.project.sticker.ui.fragment.Sticker_GeneratedInjector,
        com.project.text.ui.fragment.FontBg_GeneratedInjector,
        com.project.text.ui.fragment.FontColors_GeneratedInjector,
        com.project.text.ui.fragment.Fonts_GeneratedInjector,
        com.project.text.ui.fragment.TextBase_GeneratedInjector {
        // Fragments get their activity component's factory, so a fragment and its activity resolve
        // view models from the same class-name map.
        override fun getHiltInternalFactoryFactory() = activityCImpl.hiltInternalFactoryFactory

        // ProFragment's billing is the singleton GoogleBilling, the same object that injectMyApp
        // gives the app.
        override fun injectProFragment(proFragment: ProFragment) {
            proFragment.billing = singletonCImpl.googleBillingProvider.get()
        }
    }

    /**
     * Holds only the map it is given and creates no objects itself.
     */
    class ViewModelCImpl(private val providers: Map<String, Provider<ViewModel>>) : GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * HiltViewModelFactory looks up the requested class's name in this map and calls that
         * provider, so each request yields a new view model instance.
         */
        override fun getHiltViewModelMap() = providers
    }
}
