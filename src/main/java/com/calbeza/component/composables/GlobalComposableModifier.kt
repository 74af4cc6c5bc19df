package com.calbeza.component.composables

import androidx.compose.ui.Modifier

/**
 * The modifier every composable of the app starts from.
 */
val globalComposableModifier: Modifier = Modifier
