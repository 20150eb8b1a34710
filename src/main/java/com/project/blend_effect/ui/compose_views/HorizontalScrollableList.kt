/*
 * Draws a horizontally scrolling bar of editor tabs, each an icon with a label beneath it, over
 * the editor bar background colour. The caller owns the LazyListState, so the scroll position is
 * kept and controlled outside this function. A tap on a tab sends that tab's EditorBottomTypes
 * value to myCallback, and the caller decides what to do with it.
 */
package com.project.blend_effect.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
    myCallback: (EditorBottomTypes) -> Unit
) {

    // wrapContentHeight(unbounded = true) lets the bar measure at its content's own height even
    // when the parent's maximum height is smaller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .background(colorResource(id = R.color.editor_bar_clr))
    ) {
        // LazyRow composes only the tabs in view. The 8dp content padding applies on all four
        // sides. SpaceEvenly spreads out leftover space only when the tabs are narrower than the
        // row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 0.dp, vertical = 0.dp),
            contentPadding = PaddingValues(8.dp),
            state = scrollState,
            horizontalArrangement = Arrangement.SpaceEvenly, reverseLayout = false
        ) {
            // The lambda gets positions from 0 up to items.size minus one, and each tab's data is
            // read with items[index]. An empty list shows no tabs and leaves only the padded
            // background.
            items(items.size) { index ->
                if (index < items.size && index >= 0) {
                    // The interaction source is remembered per item slot and shared between the
                    // ripple indication and clickable. Presses from clickable drive the ripple
                    // drawn by indication. clickable's own indication is null, so only one ripple
                    // is drawn.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            // Spread the tabs evenly across the outer column's width
                            .weight(1f)
                            .indication(
                                interactionSource = interactionSource,
                                indication = ripple(
                                    color = colorResource(id = R.color.selected_color)
                                )
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true
                            ) {
                                // The callback gets the tab's type rather than its position, so
                                // the caller does not depend on the order of items.
                                myCallback(items[index].type)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // SrcIn keeps the icon's alpha shape but replaces its colours with
                        // tab_txt_clr. As a result, icons with any original colours end up in the
                        // same colour as the label.
                        Image(
                            painter = painterResource(id = items[index].icon),
                            contentDescription = "logo",
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 4.dp)
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.tab_txt_clr),
                                BlendMode.SrcIn
                            )

                        )

                        // The label uses the same tab_txt_clr as the icon tint and is centred
                        // under the icon in a 10sp bold roboto_medium font.
                        Text(
                            text = items[index].text,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.roboto_medium)),
                            color = colorResource(id = R.color.tab_txt_clr),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
