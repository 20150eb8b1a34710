/*
 * Draws a full-width editor bar holding a horizontally scrolling row of tabs, each a tinted icon
 * above a short bold label taken from a TabsModel entry. The caller supplies the list, the
 * LazyListState and a callback, and a tap passes that entry's type to the callback. Because the
 * scroll state comes from outside, the caller owns the scroll position and can keep or move it.
 */
package com.project.photo_editor.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.elrodex.garden.photoframe.R

@Composable
fun HorizontalScrollableList(
    items: List<TabsModel>,
    scrollState: LazyListState,
    myCallback: (EditorBottomTypes) -> Unit,
) {

    // The outer Column only paints the bar background, and its height follows the tallest tab
    // since both use wrapContentHeight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.editor_bar_clr))
    ) {

        // spacedBy puts 15dp between items and each tab adds 8dp horizontal padding, so the
        // contents of neighbouring tabs sit 8 + 15 + 8 = 31dp apart.
        LazyRow(
            state = scrollState,
            reverseLayout = false,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {

            // The lambda gets an index from 0 until items.size, and each tab reads its model
            // through that index for the icon, the label and the click.
            items(items.size) {
                // Only draw tabs whose index is still valid for the current list
                if (it < items.size && it >= 0) {
                    // remember keeps one interaction source per item slot across recompositions,
                    // so a press in progress is not lost.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }

                    // clickable draws no indication itself; it sends presses into the shared
                    // interactionSource, which the earlier indication modifier watches to draw the
                    // selected_color ripple.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .weight(1f)
                            .indication( interactionSource = interactionSource,
                                indication = ripple(color = colorResource(id = R.color.selected_color
                                ) )
                            )
                            .clickable(
                                onClick = {
                                    myCallback(items[it].type)
                                },
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true,
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The tint paints every icon in tab_txt_clr whatever its own colours, and
                        // ContentScale.Inside only shrinks an icon that would not fit.
                        Image(
                            painter = painterResource(items[it].icon),
                            contentDescription = "logo",
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 4.dp)
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.tab_txt_clr))
                        )



                        // The label uses the icon's colour at 10sp bold in yp_medium, centred
                        // under it.
                        Text(
                            text = items[it].text,
                            color = colorResource(R.color.tab_txt_clr),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.yp_medium)
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

        }
    }
}
