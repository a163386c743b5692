/*
 * Renders an account details form from an AccountFormState and turns every edit, selection and
 * button press into an AccountFormEvent passed to onEvent. Data flows down as uiState and
 * stateOptions, and actions flow up as events, so a field shows new text only after the caller's
 * handler produces a new state. The only state the screen keeps itself is whether the state picker
 * is open. The success alert is driven by uiState.showSuccessDialog, and its confirm path sends
 * DismissSuccessDialog before calling onBack.
 */
package com.dranovan.android.ui.accountsetup.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranovan.android.R
import com.dranovan.android.repository.dto.StateOptionDTO
import com.dranovan.android.ui.accountsetup.models.AccountFormEvent
import com.dranovan.android.ui.accountsetup.models.AccountFormState
import com.dranovan.android.ui.components.KslPrimaryButton
import com.dranovan.android.ui.components.KslTopAppBar
import com.dranovan.android.ui.components.KslUnderlineTextField
import com.dranovan.android.ui.components.formatters.phoneNumberFormatter

/**
 * The caller's modifier is applied to the inner Column, not the Scaffold, so size or padding
 * passed in affects the scrolling form body only. onBack defaults to a no-op, which also makes the
 * success dialog's confirm button only dismiss.
 */
@Composable
fun AccountFormScreen(
    uiState: AccountFormState,
    stateOptions: List<StateOptionDTO>,
    onEvent: (AccountFormEvent) -> Unit,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // rememberSaveable keeps the picker open across configuration changes. The flag is local UI
    // state and never reaches AccountFormState.
    var showStatePicker by rememberSaveable { mutableStateOf(false) }
    val edgePadding = dimensionResource(R.dimen.edge_padding)
    val mediumPadding = dimensionResource(R.dimen.medium_padding)
    // This color is reused as the Scaffold container, and the Column also paints the same scheme
    // background.
    val background = MaterialTheme.colorScheme.background

    // innerPadding is applied before verticalScroll, so the scrollable area starts below the top
    // bar instead of scrolling under it.
    Scaffold(
        topBar = { KslTopAppBar(onBackClick = onBack) },
        containerColor = background,
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(R.string.personal_information),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = edgePadding, bottom = mediumPadding),
                color = colorResource(R.color.textColorSecondary),
                fontSize = 30.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif
            )

            // The email field is both disabled and read-only, so typing cannot trigger the
            // EmailChanged handler. It still shows emailError whenever that value is non-null.
            KslUnderlineTextField(
                value = uiState.email,
                onValueChange = { onEvent(AccountFormEvent.EmailChanged(it)) },
                label = stringResource(R.string.label_email),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                isError = uiState.emailError != null,
                errorMessage = uiState.emailError,
                singleLine = true,
                enabled = false,
                readOnly = true
            )

            KslUnderlineTextField(
                value = uiState.firstName,
                onValueChange = { onEvent(AccountFormEvent.FirstNameChanged(it)) },
                label = stringResource(R.string.label_first_name),
                singleLine = true
            )
            KslUnderlineTextField(
                value = uiState.lastName,
                onValueChange = { onEvent(AccountFormEvent.LastNameChanged(it)) },
                label = stringResource(R.string.label_last_name),
                singleLine = true
            )
            // phoneError feeds both isError and errorMessage. When it is null, the error styling
            // and text go away together. The formatter is handed to the field as its transform,
            // while the event carries whatever value the field reports.
            KslUnderlineTextField(
                value = uiState.phone,
                onValueChange = { onEvent(AccountFormEvent.PhoneChanged(it)) },
                label = stringResource(R.string.label_phone),
                transform = ::phoneNumberFormatter,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                isError = uiState.phoneError != null,
                errorMessage = uiState.phoneError,
                singleLine = true
            )
            KslUnderlineTextField(
                value = uiState.address1,
                onValueChange = { onEvent(AccountFormEvent.Address1Changed(it)) },
                label = stringResource(R.string.label_address1),
                singleLine = true
            )
            KslUnderlineTextField(
                value = uiState.address2,
                onValueChange = { onEvent(AccountFormEvent.Address2Changed(it)) },
                label = stringResource(R.string.label_address2),
                singleLine = true
            )
            KslUnderlineTextField(
                value = uiState.city,
                onValueChange = { onEvent(AccountFormEvent.CityChanged(it)) },
                label = stringResource(R.string.label_city),
                singleLine = true
            )
            // Typing is disabled; tapping the field opens the state picker.
            KslUnderlineTextField(
                value = uiState.stateName,
                onValueChange = {
                    onEvent(AccountFormEvent.StateSelected(uiState.stateCode, uiState.stateName))
                },
                label = stringResource(R.string.label_state),
                enabled = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { showStatePicker = true }
            )
            // Like phone and email, a single nullable zipError controls both the error flag and
            // the message shown.
            KslUnderlineTextField(
                value = uiState.zip,
                onValueChange = { onEvent(AccountFormEvent.ZipChanged(it)) },
                label = stringResource(R.string.label_zip),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = uiState.zipError != null,
                errorMessage = uiState.zipError,
                singleLine = true
            )

            // The spacers before and after the button add to the Column's 8.dp spacing. Each gap
            // around the button is therefore 8 + 16 = 24dp.
            Spacer(modifier = Modifier.height(16.dp))

            // The button is enabled only when the state is valid and no save is running. This
            // keeps a second SaveClicked from being sent while isSaving is true. The click handler
            // itself does no such check.
            KslPrimaryButton(
                text = stringResource(R.string.account_form_save),
                enabled = uiState.isValid && !uiState.isSaving,
                onClick = { onEvent(AccountFormEvent.SaveClicked) }
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // The picker is placed in the Scaffold content outside the Column, so it does not scroll
        // with the form. onStateSelected only sends StateSelected and does not clear
        // showStatePicker here. Closing after a choice depends on the dialog calling onDismiss.
        if (showStatePicker) {
            StatePickerDialog(
                stateOptions = stateOptions,
                selectedCode = uiState.stateCode,
                onDismiss = { showStatePicker = false },
                onStateSelected = { code, name ->
                    onEvent(AccountFormEvent.StateSelected(code, name))
                }
            )
        }

        // Visibility is owned by the caller's state, not by this screen. Dismissing by tapping
        // outside sends DismissSuccessDialog only. Confirming sends the same event first and then
        // navigates back, so the flag is cleared before leaving.
        if (uiState.showSuccessDialog) {
            AccountUpdatedDialog(
                onDismiss = { onEvent(AccountFormEvent.DismissSuccessDialog) },
                onConfirm = {
                    onEvent(AccountFormEvent.DismissSuccessDialog)
                    onBack()
                }
            )
        }
    }
}

/**
 * A stateless confirmation alert whose two callbacks decide what dismissal and confirmation do. It
 * has a single confirm button, which runs onConfirm. Outside taps and back presses go to onDismiss
 * instead.
 */
@Composable
fun AccountUpdatedDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The dialog uses an 8.dp corner radius and a container color from resources, both in place of
    // the Material defaults.
    val dialogShape = RoundedCornerShape(8.dp)
    val backgroundColor = colorResource(R.color.imageBackgroundColor)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(contentColor = colorResource(R.color.header_text))
            ) {
                // The button label and message text are literal strings, unlike the form labels,
                // which are loaded with stringResource. The title slot is an empty composable, so
                // the dialog shows no heading.
                Text("OK")
            }
        },
        title = { },
        text = {
            Text(
                text = "Account updated successfully",
                style = MaterialTheme.typography.bodyLarge,
                color = colorResource(R.color.swipe_delete_color)
            )
        },
        shape = dialogShape,
        containerColor = backgroundColor
    )
}
