/*
 * Manages text-sticker editing: a list of committed sticker models plus the one model currently
 * being edited. Open requests arrive through the intent channel and are handled on the IO
 * dispatcher. Each one fills the font and color catalogs once, copies any stored sticker with a
 * matching tag into a fresh model, and publishes it on Main. Edit calls change that current model
 * and emit view states. updateTick then commits it into the list, while updateCancel replays the
 * stored values and emits Back. currentPosInList links the current model to its slot in the list,
 * with -1 meaning no slot.
 */
package com.project.text.ui.viewmodel

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.text.data.model.FontModel
import com.project.text.data.model.TextStickerModel
import com.project.text.data.repository.TextRepository
import com.project.text.ui.intent.TextIntent
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.elrodex.garden.photoframe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerTextViewModel(
  private val context: Context,
  private val repo: TextRepository,
  ) : ViewModel() {
  val colorList = mutableListOf<Int>()
  val fontList = ArrayList<FontModel>()

  /**
   * Unlimited capacity means send never suspends; the single collector started in init handles
   * intents one at a time, in arrival order.
   */
  val textIntent = Channel<TextIntent>(Channel.UNLIMITED)

  /**
   * Receives the model built by getTextStickerData, assigned on the Main dispatcher.
   */
  val _stickersLiveData = MutableLiveData<TextStickerModel>()

  val textStickerModelList = mutableListOf<TextStickerModel>()
  var currentTextStickerModel: TextStickerModel? = null
  /**
   * Stays -1 for a sticker that has no entry in textStickerModelList yet, which makes updateTick
   * append instead of replace.
   */
  private var currentPosInList: Int = -1

  val _stickersTextUpdatesLiveData = MutableLiveData<TextStickersUpdateViewState>()

  init {
    viewModelScope.launch(Dispatchers.IO) {
      // consumeAsFlow can be collected only once, so this is the channel's only consumer.
      textIntent.consumeAsFlow().collect { intent ->
        when (intent) {
          is TextIntent.GetTextStickerData -> getTextStickerData(intent.textStickerPosTag, intent.text)
        }
      }
    }
  }

  /**
   * Runs on IO, so the catalog loading happens off the main thread; only the state hand-off below
   * switches to Main.
   */
  private suspend fun getTextStickerData(textStickerPosTag: String, text: String) {
    // Both catalogs are filled only while empty, so repeated intents do not add duplicate entries.
    if (fontList.isEmpty()) {
      val fonts = ArrayList<FontModel>()
      fonts.add(FontModel("Palatino Lino Type", R.font.palatino_linotype, true))
      fonts.add(FontModel("Lato", R.font.lato_medium, true))
      fonts.add(FontModel("Animated", R.font.animated, true))
      fonts.add(FontModel("Bebasneueregular", R.font.bebasneueregular, true))
      fonts.add(FontModel("Disolveregular", R.font.disolveregular, true))
      fonts.add(FontModel("Lucon", R.font.lucon, true))
      fonts.add(FontModel("Lucythecatregular", R.font.lucythecatregular, true))
      fonts.add(FontModel("Poppinsregular", R.font.poppinsregular, true))
      fonts.add(FontModel("Robotomedium", R.font.robotomedium, true))
      fonts.add(FontModel("Shinepersonaluse", R.font.shinepersonaluse, true))
      fonts.add(FontModel("Vastshadowregular", R.font.vastshadowregular, true))
      fonts.add(FontModel("Inter", R.font.inter, true))
      fontList.addAll(fonts)
    }
    if (colorList.isEmpty()) {
      val colors = ArrayList<Int>()
      colors.addAll(context.resources.getIntArray(R.array.colorNewList).toList())
      colorList.addAll(colors)
    }
    val objectList = mutableListOf<TextStickerModel>()
    // Iterates a snapshot, so the shared list is not walked directly while this runs on IO.
    objectList.addAll(textStickerModelList)
    // Starts from the passed text; if several stored models share the tag, the last match wins and
    // sets currentPosInList to its index.
    val textStickerModel = TextStickerModel(text = text)
    // Restore the stored state of the sticker with the matching tag, if any
    objectList.forEachIndexed { index, storedModel ->
      if (storedModel.textStickerPosTag == textStickerPosTag) {
        currentPosInList = index
        textStickerModel.fontName = storedModel.fontName
        textStickerModel.fontResource = storedModel.fontResource
        textStickerModel.fontPosition = storedModel.fontPosition
        // The stored text replaces the text passed with the intent.
        textStickerModel.text = storedModel.text
        textStickerModel.fontColor = storedModel.fontColor
        textStickerModel.fontColorPosition = storedModel.fontColorPosition
        textStickerModel.fontColorOpacity = storedModel.fontColorOpacity
        textStickerModel.textBg = storedModel.textBg
        textStickerModel.textBgColor = storedModel.textBgColor
        textStickerModel.textBgColorPosition = storedModel.textBgColorPosition
        textStickerModel.textBgColorOpacity = storedModel.textBgColorOpacity
        textStickerModel.textStickerPosTag = storedModel.textStickerPosTag
      }
    }
    withContext(Dispatchers.Main) {
      currentTextStickerModel = textStickerModel
      _stickersLiveData.value = textStickerModel
    }
  }

  fun deleteStickerModel(textStickerPosTag: String) {
    // Removes from the real list while looping over a copy, which avoids a
    // ConcurrentModificationException.
    val objectList = mutableListOf<TextStickerModel>()
    objectList.addAll(textStickerModelList)
    objectList.forEachIndexed { index, textStickerModel ->
      if (textStickerModel.textStickerPosTag == textStickerPosTag && index < textStickerModelList.size && index >= 0) {
        textStickerModelList.removeAt(index)
      }
    }
    currentTextStickerModel?.let {
        currentModel ->
      if(currentModel.textStickerPosTag == textStickerPosTag || currentModel.textStickerPosTag.isBlank()) {
        currentPosInList = -1
        updateCancel()
      }
    }
  }

  /**
   * Returns a new list, so callers can change its membership without touching internal state,
   * although the model objects themselves are shared.
   */
  fun getAllTextStickersList(): ArrayList<TextStickerModel> {
    val listToReturn = ArrayList<TextStickerModel>()
    listToReturn.addAll(textStickerModelList.toList())
    return listToReturn
  }

  /**
   * Changes the current model in place and emits the state even when no model is current;
   * LiveData.value must be set on the main thread.
   */
  fun updateFont(fontName: String, fontPosition: Int, fontResource: Int, drawnFontObject: Typeface?) {
    currentTextStickerModel?.fontName = fontName
    currentTextStickerModel?.fontPosition = fontPosition
    currentTextStickerModel?.typeFace = drawnFontObject
    currentTextStickerModel?.fontResource = fontResource
    _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFont(fontName, fontResource)
  }

  fun updateText(text: String) {
    currentTextStickerModel?.text = text
    _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateText(text)
  }

  fun updateTick(){
    currentTextStickerModel?.let { updateTextStickerModel ->
      if (updateTextStickerModel.textStickerPosTag.isBlank()){
        // The first commit gives the sticker a tag made from the current epoch milliseconds as a
        // decimal string.
        updateTextStickerModel.textStickerPosTag = System.currentTimeMillis().toString()
      }
      // An in-range position replaces the edited entry; otherwise the model is appended as a new
      // sticker.
      if (currentPosInList >= 0 && currentPosInList < textStickerModelList.size){
        textStickerModelList[currentPosInList] = updateTextStickerModel
      } else {
        textStickerModelList.add(updateTextStickerModel)
      }
      _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Tick(updateTextStickerModel.textStickerPosTag)
    }
    // Ends the edit session so that later update calls no longer affect the committed model.
    currentPosInList = -1
    currentTextStickerModel = null
  }

  fun resetViewState() {
    _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Idle
  }

  fun updateCancel() {
    // viewModelScope runs on the main dispatcher by default, so the checks below read state on
    // Main.
    viewModelScope.launch {
      if (currentPosInList != -1) {
        if (currentPosInList < textStickerModelList.size && currentPosInList >= 0){
          val stickerTextModelToEdit: TextStickerModel = textStickerModelList.get(currentPosInList)
          stickerTextModelToEdit.let { editStickerTextModel ->
            withContext(Dispatchers.Main) {
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFont(editStickerTextModel.fontName, editStickerTextModel.fontResource)
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateText(editStickerTextModel.text)
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFontColor(editStickerTextModel.fontColor)
              // Opacity is stored as a fraction and emitted on a 0–255 scale, so 0.5 becomes
              // 127.5f.
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFontColorOpacity(editStickerTextModel.fontColorOpacity * 255f)
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateBgColor(editStickerTextModel.textBgColor)
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateBgColorOpacity(editStickerTextModel.textBgColorOpacity * 255f)
              // Evaluated inside the branch where the position is not -1, so this emits
              // Back(true).
              _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Back(currentPosInList != -1)
              currentTextStickerModel = null
              currentPosInList = -1
            }
          }
        }
      } else {
        withContext(Dispatchers.Main) {
          // With no stored entry there is nothing to restore, so only Back(false) is emitted.
          _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Back(false)
          currentTextStickerModel = null
          currentPosInList = -1
        }
      }
    }
  }
}
