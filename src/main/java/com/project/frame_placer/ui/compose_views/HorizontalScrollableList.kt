/*
 * Two composables turn a list of TabsModel entries into a horizontal row of tappable tabs, each an
 * icon above a label, and pass the tapped entry's type to the caller's callback. Neither keeps any
 * selection state; the callback decides what each type does. HorizontalScrollableList takes its
 * scroll state from the caller, so the caller can read or drive the scroll position.
 * HorizontalScrollableListImageEditor puts a fixed close button and a thin divider before its
 * tabs, so its callback receives EditorBottomTypes.CLOSE as well as the item types.
 */
package com.project.frame_placer.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.elrodex.garden.photoframe.R

/**
 * The caller owns scrollState, so the scroll position lasts as long as the caller keeps that
 * state.
 */
@Composable
fun HorizontalScrollableList(
    items: List<TabsModel>,
    scrollState: LazyListState,
    myCallback: (EditorBottomTypes) -> Unit,
) {
    // unbounded = true lets this column take its content's full height even when the parent offers
    // less height.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .background(color = colorResource(id = R.color.editor_bar_clr)),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp row padding and the 4 dp content padding add together at each end.
        // SpaceBetween only spreads the items when they fit in the width; otherwise they pack
        // together and the row scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(4.dp),
            reverseLayout = false,
            state = scrollState,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The click lambda reads items[index] when the tap happens, from the list this
            // composition was built with.
            items(items.size) { index ->
                if (index < items.size && index >= 0) {
                    // This is remembered inside the item scope, so each tab has its own source and
                    // pressing one tab ripples only that tab.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The ripple is drawn by indication() from the same source that clickable()
                    // reports presses to. Passing indication = null to clickable stops a second,
                    // default ripple from being drawn on top.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp)
                            .indication(interactionSource, ripple(color = colorResource(R.color.selected_color)))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    myCallback.invoke(items[index].type)
                                }
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // icon is used as a drawable resource id; painterResource loads it on each
                        // recomposition of the item.
                        Image(
                            painter = painterResource(items[index].icon),
                            contentDescription = "logo",
                            modifier = Modifier.padding(4.dp),
                        )
                        // Bold weight is requested while the family holds only the semi-bold font,
                        // so the text renders with that one font file.
                        Text(
                            text = items[index].text,
                            color = colorResource(R.color.tab_txt_clr),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                        )
                    }
                }

            }
        }
    }
}

/**
 * The close button sends EditorBottomTypes.CLOSE through the same callback as the tabs, so the
 * handler must tell CLOSE apart from the tab types.
 */
@Composable
fun HorizontalScrollableListImageEditor(
    items: List<TabsModel>,
    showEditor: MutableState<Boolean>,
    myCallback: (EditorBottomTypes) -> Unit,
) {


    // The order of these modifiers matters. Clip comes before background, so the background gets
    // rounded corners. Padding comes after background, so the 16 dp gap sits inside the coloured
    // area.
    Row(
        Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color = colorResource(R.color.selected_color))
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true),
        horizontalArrangement = Arrangement.Center
    ) {

        // This source belongs to the close button only; each tab below makes its own.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .padding(end = 12.dp)
                .indication(interactionSource, ripple(color = colorResource(R.color.selected_color)))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        myCallback.invoke(EditorBottomTypes.CLOSE)
                    }
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tint turns every opaque pixel of the close icon white, whatever colour the
            // drawable has.
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = "logo",
                modifier = Modifier.padding(4.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
            Text(
                text = stringResource(R.string.close),
                color = Color.White,
                fontSize = 10.sp,
            )
        }

        // This 0.5 dp white line separates the close button from the tabs. Background comes before
        // padding, so the white fill also covers the 20 dp vertical padding.
        Divider(
            modifier = Modifier
                .wrapContentHeight(unbounded = true)
                .width(0.5.dp)
                .background(Color.White)
                .padding(horizontal = 0.dp, vertical = 20.dp),
            color = Color.White,
        )
        // No state is passed here, so LazyRow remembers its own scroll position and the caller
        // cannot read or set it.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(4.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // Each index maps to one TabsModel; an empty list shows only the close button and the
            // divider.
            items(items.size) { index ->
                if (index < items.size && index >= 0) {
                    // Each tab gets its own remembered source, separate from the close button's,
                    // so their press ripples stay independent.
                    val itemInteractionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 16.dp)
                            .indication(itemInteractionSource, ripple(color = colorResource(R.color.selected_color)))
                            .clickable(
                                interactionSource = itemInteractionSource,
                                indication = null,
                                onClick = {
                                    myCallback.invoke(items[index].type)
                                }
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // ContentScale.Inside shrinks a large icon to fit but never enlarges a
                        // small one, and the white tint matches the close icon.
                        Image(
                            painter = painterResource(items[index].icon),
                            contentDescription = "logo",
                            modifier = Modifier.padding(4.dp),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(color = Color.White)
                        )
                        Text(
                            text = items[index].text,
                            color = Color.White,
                            fontSize = 10.sp,
                        )
                    }
                }

            }

        }
    }
}
