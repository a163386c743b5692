package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Базовый универсальный диалог с тремя частями контента
 *
 * @param onDismiss Callback при закрытии диалога
 * @param topContent Контент верхней части (25% экрана)
 * @param middleContent Средняя часть (убегающая при открытии bottom sheet)
 * @param bottomContent Нижняя часть (выезжающая)
 * @param isRounded Закруглить ли нижние углы у верхней части
 * @param isExpanded Показывать ли верхнюю часть; задает начальную и минимальную позицию bottom sheet
 * @param isDark Темная тема
 * @param modifier Модификатор (в разметке не используется)
 */
@Composable
fun ComplexDialog(
    onDismiss: () -> Unit,
    topContent: @Composable () -> Unit,
    middleContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    isRounded: Boolean = false,
    isExpanded: Boolean = true,
    isDark: Boolean = false,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // All vertical sizes here are fractions of this height. On an 800dp screen the top part is
    // 200dp (0.25). At offset 0.6 the sheet's top edge sits 480dp down, leaving 320dp visible.
    val screenHeight = (configuration.screenHeightDp.dp)
    val density = LocalDensity.current

    // Отслеживаем видимость клавиатуры
    val imeInsets = WindowInsets.ime
    // getBottom returns pixels, and it is converted to dp on the next line.
    val bottom = imeInsets.getBottom(density)
    val keyboardHeight = with(density) { bottom.toDp() }
    // Any positive IME inset counts as an open keyboard. Only the boolean is used as the
    // LaunchedEffect key, so height changes while the keyboard stays open do not restart the
    // effect.
    val isKeyboardVisible = keyboardHeight > 0.dp

    // Сдвиг bottom sheet вниз в долях высоты экрана: 0.0 = полностью открыт, 1.0 = за пределами экрана
    // Если isExpanded = true, начинаем с 0.6 (60%), иначе с 0.5 (50%)
    val bottomSheetOffset = remember { mutableFloatStateOf(if (isExpanded) 0.6f else 0.5f) }

    // Минимальный сдвиг bottom sheet (видно 70% или 90% экрана)
    val minOffset = if (isExpanded) 0.3f else 0.1f

    // Сохраняем последнюю позицию bottom sheet когда клавиатура была закрыта
    // Если isExpanded = true, начинаем с 0.6 (60%), иначе с 0.5 (50%)
    val lastOffsetBeforeKeyboard = remember { mutableFloatStateOf(if (isExpanded) 0.6f else 0.5f) }

    // Поднимаем bottom sheet при появлении клавиатуры и возвращаем при скрытии
    LaunchedEffect(isKeyboardVisible) {
        when {
            isKeyboardVisible -> {
                // Клавиатура поднялась - сохраняем текущую позицию и поднимаем до minOffset
                lastOffsetBeforeKeyboard.floatValue = bottomSheetOffset.floatValue
                // The current position must be saved before it is overwritten. Reversing these two
                // assignments would store minOffset and lose the position to return to when the
                // keyboard closes.
                bottomSheetOffset.floatValue = minOffset
            }
            else -> {
                // Клавиатура опустилась - восстанавливаем сохраненную позицию
                // Ограничиваем восстановление диапазоном от minOffset до 0.85
                val savedOffset = lastOffsetBeforeKeyboard.floatValue
                // The saved position is restored clamped to [minOffset, 0.85]. For example, 0.9
                // comes back as 0.85, and 0.2 with isExpanded comes back as 0.3. This branch also
                // runs on first composition with the keyboard hidden, where it re-applies the
                // initial 0.6 or 0.5 unchanged.
                bottomSheetOffset.floatValue = savedOffset.coerceIn(minOffset, 0.85f)
            }
        }
    }

    // Анимация для bottom sheet с физикой пружины
    val animatedOffset by animateFloatAsState(
        targetValue = bottomSheetOffset.floatValue,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy, // Среднее демпфирование = заметные отскоки
            stiffness = Spring.StiffnessLow // Мягкость = медленнее и плавнее
        ),
        label = "bottom_sheet_offset"
    )


    // ЗАЩИТА ОТ ВНЕШНИХ ЗАКРЫТИЙ: Back кнопка (отключена)
    BackHandler(enabled = false) {
        onDismiss()
    }

    // Диалог НЕ закрывается при клике вне
    Box(
        modifier = Modifier
            .fillMaxSize() // Полное покрытие экрана
            .background(Color.Black.copy(alpha = 1.0f)) // Непрозрачный черный фон
            .zIndex(1000f) // Очень высокий z-index
    ) {
        // === ПЕРВЫЙ СЛОЙ (z-index 3): Top Content Container - 25% экрана ===
        // Фиксированный контейнер для верхней части (только если isExpanded = true)
        if (isExpanded) {
            // zIndex 3 draws this part above the sheet, so a sheet moved above the 25% line slides
            // underneath it instead of covering it. With isExpanded the minimum offset of 0.3
            // keeps the sheet's top just below this part's 0.25 edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight * 0.25f) // ТОЧНО 25% экрана
                    .zIndex(3f) // Выше middle content (1) и bottom sheet (2)
                    .background(
                        color = if (isDark) Color.Black else Color.White,
                        shape = if (isRounded) {
                            // The background and shadow use the same shape, so the shadow follows
                            // the rounded bottom corners. Changing one shape without the other
                            // mismatches them.
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = 16.dp,
                                bottomEnd = 16.dp
                            )
                        } else {
                            RoundedCornerShape(0.dp) // Обычные прямые края
                        }
                    )
                    .shadow(8.dp, shape = if (isRounded) {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    } else {
                        RoundedCornerShape(0.dp)
                    })
            ) {
                topContent()
            }
        }

        // === ВТОРОЙ СЛОЙ (z-index 1): Middle Content Container ===
        // Средний контейнер - ВСЕГДА виден, заполняет весь экран, находится ПОД bottom sheet
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .zIndex(1f) // Ниже top content и bottom sheet
                .background(if (isDark) Color.Black else Color.White) // Фон для средней части
        ) {
            // The middle part fills the whole screen under both other layers. Only the area not
            // covered by the top part or the sheet is visible.
            middleContent()
        }

        // === ТРЕТИЙ СЛОЙ (z-index 2): Bottom sheet ===
        // Контейнер bottom sheet, сдвигается по вертикали через graphicsLayer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .graphicsLayer {
                    // Сдвигаем bottom sheet вниз на долю высоты экрана
                    translationY = (screenHeight * animatedOffset).toPx()
                }
                .zIndex(2f) // Ниже top content
        ) {
            // The Surface is full height and is moved only by translationY, so its layout size
            // never changes with the offset. The part below the screen edge is simply drawn
            // off-screen.
            Surface(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = if (isDark) Color.Black else Color.White,
                shadowElevation = 16.dp
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Основной контент bottom sheet
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp)
                            .padding(top = 12.dp)
                            .padding(bottom = 16.dp)
                    ) {
                        // Скрываем bottom content при offset < 0.45
                        val isBottomContentVisible = animatedOffset >= 0.45f || isKeyboardVisible

                        // Visibility is driven by animatedOffset, not by the target, so the
                        // content fades at the moment the spring passes 0.45 rather than when the
                        // button or keyboard sets the new value. At minOffset (0.3 or 0.1) this
                        // content is hidden unless the keyboard is open.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isBottomContentVisible,
                            enter = androidx.compose.animation.fadeIn(),
                            exit = androidx.compose.animation.fadeOut()
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Компактный DragHandle с кнопками, когда клавиатура активна
                        if (isKeyboardVisible) {
                            // This row is composed only while the keyboard is open, which places
                            // the step buttons above bottomContent.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 0.dp, bottom = 4.dp)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Кнопка свернуть
                                    IconButton(
                                        onClick = {
                                            val currentValue = bottomSheetOffset.floatValue
                                            val newValue = when {
                                                // Each collapse step lowers the offset, which moves
                                                // the sheet up. 0.8 becomes 0.6, 0.6 becomes
                                                // minOffset (0.3 or 0.1), and 0.5 becomes 0.3. Below
                                                // 0.44 the offset stays where it is. The thresholds
                                                // sit slightly below the stop values (0.59 for 0.60,
                                                // 0.44 for 0.45) so a float stored at a stop still
                                                // matches its branch.
                                                currentValue >= 0.75f -> 0.60f
                                                currentValue >= 0.59f -> minOffset
                                                currentValue >= 0.44f -> 0.30f  // 45% → 30%
                                                else -> currentValue
                                            }
                                            bottomSheetOffset.floatValue = newValue
                                        },
                                        modifier = Modifier
                                            .height(32.dp)
                                            .width(32.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color.Black.copy(alpha = 0.05f))
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.KeyboardArrowDown,
                                            contentDescription = "Contract",
                                            tint = if (isDark) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.4f),
                                            modifier = Modifier.size(20.dp)
                                        )
                                    }
                                    DragHandle(
                                        isKeyboardVisible = false, // Компактный вариант
                                        isDark = isDark
                                    )
                                    // Кнопка развернуть
                                    IconButton(
                                        onClick = {
                                            val currentValue = bottomSheetOffset.floatValue
                                            val newValue = when {
                                                // Each expand step raises the offset, which moves
                                                // the sheet down. 0.1 becomes 0.3, 0.3 stays 0.3,
                                                // 0.5 becomes 0.6, and 0.6 becomes 0.75. At 0.75 and
                                                // above the offset is unchanged.
                                                currentValue < 0.45f -> 0.30f
                                                currentValue < 0.59f -> 0.60f  // 45% → 60%
                                                currentValue < 0.75f -> 0.75f
                                                else -> currentValue
                                            }
                                            bottomSheetOffset.floatValue = newValue
                                        },
                                        modifier = Modifier
                                            .height(32.dp)
                                            .width(32.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color.Black.copy(alpha = 0.05f))
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.KeyboardArrowUp,
                                            contentDescription = "Expand",
                                            tint = if (isDark) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.4f),
                                            modifier = Modifier.size(20.dp)
                                        )
                                    }
                                }
                            }
                        }



                                // bottomContent is the last child of the Column, so it always sits
                                // below the button row when that row is present.
                                bottomContent()
                            }
                        }
                    }
                }
            }
        }
    }
}
