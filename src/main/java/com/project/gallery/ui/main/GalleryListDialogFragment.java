/*
 * Builds the picker screen. onCreate reads the pick limit and registers the camera and permission
 * launchers. onCreateView then wires the tile grid, the strip of picks and the buttons to the
 * activity's GalleryViewModel. That view model holds both the loaded images and the picks, so they
 * outlive a rebuilt view and are seen by the hosting editor. The grid adapter reaches back through
 * a GalleryItemListener for this fragment and its long-press preview. Next turns the picks into
 * ImagesModel paths for myListener, which must be set before onCreateView for
 * setRecyclerViewListener to reach it.
 */
package com.project.gallery.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrodex.garden.photoframe.R;
import com.project.common.model.ImagesModel;
import com.project.gallery.data.model.GalleryChildModel;
import com.project.gallery.ui.adapters.GalleryAdapterForCompose;
import com.project.gallery.ui.adapters.SelectorPreviewAdapter;
import com.project.gallery.ui.main.viewmodel.GalleryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker that the editors embed: the camera tile and the device's images, the strip of
 * picked images and Next, enabled once maxImagesCount images are picked (argument
 * "maxImagesCount", 1 unless given). Each pick is handed to myListener at once.
 */
public class GalleryListDialogFragment extends Fragment {
    /** The folder the list shows; the editors start each session at the first one. */
    public static int selectedFolderPos = 0;

    /** What the editor hosting the picker hears. */
    public interface OnImageSelection {
        void onSelection(String path);

        void onBackClick();

        void onNextClick();

        /**
         * Receives the picks as paths in the order they were picked, right after onNextClick.
         */
        void onNextClickFromButton(List<ImagesModel> selectedImages);

        /**
         * Given the tile grid once the view is made, and only if myListener was already set by
         * then.
         */
        void setRecyclerViewListener(RecyclerView view);
    }

    /**
     * Null until the host sets it. Each button handler checks it, so clicks do nothing without it.
     */
    public OnImageSelection myListener;
    /** Where the camera writes the photo it takes. */
    public Uri image_uri;
    public ActivityResultLauncher<Intent> cameraActivityResultLauncher;
    public SelectorPreviewAdapter selectorPreviewAdapter;
    /**
     * Replaced by the "maxImagesCount" argument in onCreate, which runs before onCreateView hands
     * the value to the grid adapter.
     */
    public int maxImagesCount = 1;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private View nextButton;
    private ImageView longPressPreview;

    private GalleryViewModel galleryViewModel;

    /** The activity's picks, shared with the editor that hosts the picker. */
    public GalleryViewModel getGalleryViewModel() {
        // Fetched lazily with the activity as owner, so every fragment of that activity gets the
        // same instance. requireActivity throws if this is called before the fragment is attached.
        if (galleryViewModel == null) galleryViewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
        return galleryViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) maxImagesCount = getArguments().getInt("maxImagesCount", 1);
        // A photo taken with the camera is a new MediaStore image: the list is read again.
        cameraActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled or failed shot leaves the list as it is.
            if (result.getResultCode() == Activity.RESULT_OK) getGalleryViewModel().loadImages(true);
        });
        // The result is ignored. Registering here in onCreate keeps to the rule that launchers are
        // registered before the fragment is started.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> { });
    }

    /** Asks for [permissions]; the camera tile opens the camera on the next tap once granted. */
    public void requestPermissions(String[] permissions) {
        permissionLauncher.launch(permissions);
    }

    public void setNextButtonEnableDisableState(boolean enabled) {
        // Does nothing until onCreateView has found the button.
        if (nextButton != null) nextButton.setEnabled(enabled);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery_list_dialog, container, false);
        GalleryViewModel galleryViewModel = getGalleryViewModel();
        nextButton = root.findViewById(R.id.gallery_next_btn);
        longPressPreview = root.findViewById(R.id.long_press_preview_iv);
        // Without arguments the divider shows. With arguments it shows unless "showDivider" is
        // false.
        boolean showDivider = getArguments() == null || getArguments().getBoolean("showDivider", true);
        root.findViewById(R.id.gallery_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);

        GalleryAdapterForCompose adapter = new GalleryAdapterForCompose(maxImagesCount, new GalleryItemListener() {
            @NonNull
            @Override
            public GalleryListDialogFragment getFragment() {
                return GalleryListDialogFragment.this;
            }

            @NonNull
            @Override
            public View getView() {
                return GalleryListDialogFragment.this.requireView();
            }

            @Override
            public void onLongPress(@NonNull String path) {
                // An empty path hides the preview and skips loading, which ends the long-press
                // view.
                longPressPreview.setVisibility(path.isEmpty() ? View.GONE : View.VISIBLE);
                if (!path.isEmpty()) Glide.with(longPressPreview).load(path).into(longPressPreview);
            }
        });
        RecyclerView galleryList = root.findViewById(R.id.gallery_rv);
        galleryList.setAdapter(adapter);
        selectorPreviewAdapter = new SelectorPreviewAdapter();
        // Picks kept in the view model from an earlier view go back into the strip in their order.
        for (GalleryChildModel model : galleryViewModel.getSelectedImages()) selectorPreviewAdapter.addItem(model);
        ((RecyclerView) root.findViewById(R.id.selector_preview_rv)).setAdapter(selectorPreviewAdapter);
        // Next is enabled only at exactly maxImagesCount picks. For example, with a limit of 3,
        // two picks leave it disabled.
        setNextButtonEnableDisableState(galleryViewModel.getSelectedImages().size() == maxImagesCount);

        // Each list the view model posts, first load or reload, goes to the grid's addList. The
        // observer is tied to the view's lifecycle.
        galleryViewModel.getImages().observe(getViewLifecycleOwner(), adapter::addList);
        // A tile the view model reports as unpicked is taken out of the strip.
        galleryViewModel.get_unSelectedImage().observe(getViewLifecycleOwner(), selectorPreviewAdapter::removeItem);
        // Without reload the view model reposts its cached list when it has one, so a rebuilt view
        // does not query MediaStore again.
        galleryViewModel.loadImages(false);

        root.findViewById(R.id.gallery_back_btn).setOnClickListener(v -> {
            if (myListener != null) myListener.onBackClick();
        });
        nextButton.setOnClickListener(v -> {
            if (myListener == null) return;
            List<ImagesModel> picked = new ArrayList<>();
            // Only each pick's path is passed on, in the order picked.
            for (GalleryChildModel model : galleryViewModel.getSelectedImages()) picked.add(new ImagesModel(model.getPath()));
            // The host hears onNextClick before it gets the list.
            myListener.onNextClick();
            myListener.onNextClickFromButton(picked);
        });
        // Reached only when myListener was assigned before the view was made.
        if (myListener != null) myListener.setRecyclerViewListener(galleryList);
        return root;
    }
}
