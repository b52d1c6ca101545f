/*
 * Builds the Compose sign-in screen from the state collected from NativeSignInViewModel. Username
 * and password live in remembered local state and go to the model only when sign-in is triggered;
 * other actions (clearing errors, showing or hiding the password, sharing sign-in, dismissing) are
 * forwarded to the model's methods. DeviceType flags decide the column width, which parts are
 * shown, the control sizes and which help section is used. Errors in uiState.errorState appear
 * under the field they belong to. Preview functions render the screen with fixed DeviceType values
 * and themes.
 */
package uk.co.quarator.authtoolkitnativeauthui.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInViewModel
import uk.co.quarator.authtoolkitnativeauthui.R
import uk.co.quarator.authtoolkitnativeauthui.theme.NativeSignInTheme
import uk.co.quarator.authtoolkitnativeauthui.ui.components.AutomotiveHelpSection
import uk.co.quarator.authtoolkitnativeauthui.ui.components.DeviceType
import uk.co.quarator.authtoolkitnativeauthui.ui.components.MobileHelpSection
import uk.co.quarator.authtoolkitnativeauthui.ui.error.ErrorCodeHandler
import uk.co.quarator.authtoolkitnativeauthui.ui.error.ErrorMessageUi
import uk.co.quarator.authtoolkitnativeauthui.ui.navigation.NavigationBar
import uk.co.quarator.authtoolkitnativeauthui.ui.textFields.PasswordField
import uk.co.quarator.authtoolkitnativeauthui.ui.textFields.UserNameField
import uk.co.quarator.authtoolkitshared.AutoSignInDialog

/**
 * Shows the sign-in title centred in the theme's displayLarge style; it holds no visibility logic
 * itself, since NativeSignIn decides whether to add it.
 */
@Composable
fun HeaderWithVisibility() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.authtoolkit_signin),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.displayLarge,
        )
    }
}

/**
 * The model defaults to viewModel(), which is scoped to the nearest ViewModelStoreOwner, so the
 * previews below also get a real instance; finishActivity is supplied by the host.
 */
@Composable
fun NativeSignIn(
    model: NativeSignInViewModel = viewModel(),
    navController: NavController,
    deviceType: DeviceType,
    finishActivity: () -> Unit,
) {
    // remember keeps the typed text across recompositions but not across configuration changes,
    // because this uses remember rather than rememberSaveable.
    var usernameState = remember { mutableStateOf("") }
    var username by usernameState

    val passwordState = remember { mutableStateOf("") }
    var password by passwordState

    val scrollState = rememberScrollState()
    val bringIntoViewRequester = BringIntoViewRequester()

    // Each new uiState value triggers recomposition, so every conditional section below is
    // re-evaluated against the latest errors, dialog flags and finish flag.
    val uiState by model.uiState.collectAsState()

    // The check runs directly during composition, so the callback fires whenever a composition
    // sees the flag set.
    if (uiState.finishActivity) {
        finishActivity()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val isTablet = deviceType.isTablet()
    val isTabletLandscape = deviceType.isTabletLandscapeMode()
    val isMobile = deviceType.isMobile()
    val wideScreen = deviceType.wideScreen
    val largeScreen = deviceType.largeScreen

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // On wide screens the column is a fixed 980dp. Otherwise it takes the device's
        // widthPercent fraction of the row, plus a device-specific top padding. Both branches
        // scroll with the same scrollState.
        val signInContentColumnWidth =
            if (wideScreen) {
                Modifier
                    .width(980.dp)
                    .verticalScroll(scrollState)
            } else {
                Modifier
                    .fillMaxWidth(deviceType.widthPercent)
                    .padding(top = deviceType.topPadding)
                    .verticalScroll(scrollState)
            }

        Column(
            modifier = signInContentColumnWidth,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The height is 28dp on mobile and 40dp elsewhere, inside 32dp top and 24dp bottom
            // padding.
            BBCBlocks(
                modifier =
                    Modifier
                        .padding(top = 32.dp, bottom = 24.dp)
                        .fillMaxSize()
                        .height(if (isMobile) 28.dp else 40.dp),
            )
            // The title is shown if any one of the three flags is true, so a screen that is
            // neither large, mobile nor tablet has no heading.
            if (largeScreen || isMobile || isTablet) {
                HeaderWithVisibility()
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Tablet landscape drops the identifiers image and its spacer, keeping the fields
            // higher on the shorter screen.
            if (!isTabletLandscape) {
                Image(
                    painter = painterResource(R.drawable.authtoolkit_identifiers),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Receives the whole error state plus the model's hideUnder13Registration flag.
            ErrorCodeHandler(uiState.errorState, model.hideUnder13Registration)
            if (uiState.autoSignInState.showAutoSignInScreen) {
                // The dialog's chosen option and reason are passed straight to model.shareSignIn;
                // the dialog appears only while autoSignInState asks for it.
                AutoSignInDialog(
                    showNeverButton = uiState.autoSignInState.showNeverButton,
                    setUiOptionClick = { option, reason ->
                        model.shareSignIn(
                            authUiOption = option,
                            doNotShowAgainReason = reason,
                        )
                    },
                )
            }
            // Edits update only local state; clearErrorState lets the field reset errors in the
            // model, for example when the user types again.
            UserNameField(
                value = username,
                onValueChange = { username = it },
                deviceType = deviceType,
                uiState = uiState,
                clearErrorState = model::clearErrorState,
            )
            // Either the username error message or a 24dp spacer fills the gap before the password
            // field, never both.
            if (uiState.errorState.usernameError != null) {
                uiState.errorState.usernameError?.let {
                    ErrorMessageUi(
                        errorMessage = it,
                        passwordVisibility = false,
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The field gets the current username and password so it can call model.signIn itself,
            // for example from a keyboard action.
            PasswordField(
                username = username,
                password = password,
                onValueChange = { password = it },
                deviceType = deviceType,
                uiState = uiState,
                clearErrorState = { model.clearErrorState() },
                signInClicked = model::signIn,
                showOrHidePasswordClicked = { model.showOrHidePasswordClicked(it) },
            )
            // The password error has no spacer fallback, because the button's own 24dp vertical
            // padding provides the gap.
            uiState.errorState.passwordError?.let {
                ErrorMessageUi(
                    errorMessage = it,
                    passwordVisibility = false,
                )
            }
            val shape = RoundedCornerShape(0.dp)
            // Padding comes before height, so the 52dp or 76dp height applies inside the 24dp
            // vertical padding. On mobile the slot is 52 + 48 = 100dp tall.
            val modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = { model.signIn(username, password) })
                    .padding(vertical = 24.dp)
                    .height(if (isMobile) 52.dp else 76.dp)
                    .then(
                        if (!isMobile && !isTablet) {
                            // This branch is the automotive case (neither mobile nor tablet),
                            // which uses a fixed 300dp button; phones and tablets stretch to the
                            // column width.
                            Modifier.width(300.dp)
                        } else {
                            Modifier.fillMaxWidth()
                        },
                    ).bringIntoViewRequester(bringIntoViewRequester)

            // Signs in with the values typed at the moment of the tap, then hides the keyboard;
            // the safe call covers a missing keyboard controller.
            Button(
                onClick = {
                    model.signIn(username, password)
                    keyboardController?.hide()
                },
                modifier = modifier,
                shape = shape,
                content = {
                    Text(
                        text = stringResource(R.string.authtoolkit_signin),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                },
            )

            // The help section choice follows the same mobile-or-tablet test as the button width.
            if (!isMobile && !isTablet) {
                AutomotiveHelpSection(navController = navController, model = model)
            } else {
                MobileHelpSection(navController = navController, model = model)
            }
        }
    }
    // The bar sits after the Row in this composable's output, outside the scrolling column, so it
    // does not scroll with the form.
    NavigationBar(
        isMobileOrTablet = isMobile || isTablet,
        dismissSignIn = { model.dismissSignInScreen() },
    )
}

/**
 * Automotive previews use the car theme and DeviceType.Ldpi at two canvas sizes.
 */
@Preview(
    name = "Small",
    widthDp = 1000,
    heightDp = 600,
)
@Preview(
    name = "Big",
    widthDp = 2000,
    heightDp = 800,
)
@Composable
fun PreviewAutomotive() {
    NativeSignInTheme(showIconsTheme = false, carTheme = true) {
        NativeSignIn(
            navController = rememberNavController(),
            deviceType = DeviceType.Ldpi,
            finishActivity = {},
        )
    }
}

/**
 * Phone previews use DeviceType.Xhdpi at 400x700 in light and night modes.
 */
@Preview(
    name = "Light Mode",
    widthDp = 400,
    heightDp = 700,
)
@Preview(
    name = "Dark Mode",
    widthDp = 400,
    heightDp = 700,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PreviewMobile() {
    NativeSignInTheme(showIconsTheme = false, carTheme = false) {
        NativeSignIn(
            navController = rememberNavController(),
            deviceType = DeviceType.Xhdpi,
            finishActivity = {},
        )
    }
}

/**
 * Tablet landscape previews use DeviceType.UhdpiLandscape at 1080x700 in light and night modes.
 */
@Preview(
    name = "Light Mode",
    widthDp = 1080,
    heightDp = 700,
)
@Preview(
    name = "Dark Mode",
    widthDp = 1080,
    heightDp = 700,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PreviewTabletLandscape() {
    NativeSignInTheme(showIconsTheme = false, carTheme = false) {
        NativeSignIn(
            navController = rememberNavController(),
            deviceType = DeviceType.UhdpiLandscape,
            finishActivity = {},
        )
    }
}

/**
 * Tablet portrait previews use DeviceType.UhdpiPortrait at 700x900 in light and night modes.
 */
@Preview(
    name = "Light Mode",
    widthDp = 700,
    heightDp = 900,
)
@Preview(
    name = "Dark Mode",
    widthDp = 700,
    heightDp = 900,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PreviewTabletPortrait() {
    NativeSignInTheme(showIconsTheme = false, carTheme = false) {
        NativeSignIn(
            navController = rememberNavController(),
            deviceType = DeviceType.UhdpiPortrait,
            finishActivity = {},
        )
    }
}
