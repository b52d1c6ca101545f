/*
 * Wraps one Compose test rule in given, when and then helpers for renderer tests. The given
 * methods set the screen content or build an AppCoreRenderer from plugins and an optional event
 * handler. The when methods perform clicks, and the then methods find a node by test tag, text or
 * content description and assert on it. Every helper queries the same composeTestRule, so content
 * must be set with givenAComposable before any node lookup can succeed. Most lookups take
 * useUnmergedTree, which defaults to the merged semantics tree, and tag helpers match on Tag.name
 * unless they take a raw string.
 */
package uk.co.quarator.appcore.renderer.testlib

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasNoClickAction
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Dp

import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.testlib.SemanticsMatchers.hasRole
import uk.co.quarator.appcore.renderer.testlib.SemanticsMatchers.isAHeading
import uk.co.quarator.appcore.renderer.testlib.SemanticsMatchers.isMergingSemanticsOfDescendants
import uk.co.quarator.appcore.renderer.testlib.SemanticsMatchers.textHasColor
import uk.co.quarator.appcore.renderer.testlib.SemanticsMatchers.textHasPlaceholderCount

class TestUtil(val composeTestRule: ComposeContentTestRule) {

    /**
     * Forwards the composable to setContent, so it becomes the tree that every later when and then
     * call searches.
     */
    fun givenAComposable(content: @Composable () -> Unit) {
        composeTestRule.setContent { content() }
    }

    /**
     * T is reified so the concrete Content type at the call site reaches withPlugin as its type
     * argument; without inline reified, T would be erased here.
     */
    inline fun <reified T : Content> givenARenderer(plugin: RendererPlugin<T>): AppCoreRenderer {
        return AppCoreRendererImpl.Builder()
            .withPlugin<T>(plugin)
            .build()
    }

    /**
     * The child index counts from zero among the direct children of the tagged node, in whichever
     * tree useUnmergedTree selects.
     */
    fun thenTagChildHasButtonRole(testTag: Tag, childIndex: Int, useUnmergedTree: Boolean = false) {
        composeTestRule
            .onNodeWithTag(testTag.name, useUnmergedTree)
            .onChildren()[childIndex].assert(hasRole(Role.Button))
    }

    /**
     * Negating the matcher means this passes when the node has any other role as well as when it
     * has none.
     */
    fun thenTagDoesNotHaveRole(testTag: Tag, role: Role, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(hasRole(role).not())
    }

    fun thenTagHasRole(testTag: Tag, role: Role?, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(hasRole(role))
    }

    fun thenTagIsAHeading(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(isAHeading())
    }

    fun thenTheContentDescriptionIsNotPresent(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithContentDescription(text, useUnmergedTree).assertDoesNotExist()
    }

    fun thenTheContentDescriptionIsPresent(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithContentDescription(text, useUnmergedTree).assertExists()
    }

    fun thenTheHeightIs(testTag: Tag, expectedHeight: Dp, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertHeightIsEqualTo(expectedHeight)
    }

    /**
     * Reuses the full-description check with an empty list, so it passes only when the node's
     * content description holds no values at all.
     */
    fun thenTheTagDoesNotHaveContentDescription(testTag: Tag, useUnmergedTree: Boolean = false) {
        thenTheTagHasFullContentDescription(testTag, listOf(), useUnmergedTree)
    }

    /**
     * The list is spread into the vararg, so the node's content description values must match in
     * both count and order; for example, listOf("Close", "Button") fails against a node whose
     * values are "Button", "Close".
     */
    fun thenTheTagHasFullContentDescription(testTag: Tag, fullContentDescription: List<String>, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree)
            .assertContentDescriptionEquals(*(fullContentDescription.toTypedArray()))
    }

    fun thenTheTagHasPlaceholderCount(testTag: Tag, count: Int, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(textHasPlaceholderCount(count))
    }

    fun thenTheTagIsClickable(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(hasClickAction())
    }

    fun thenTheTagIsDisplayed(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertIsDisplayed()
    }

    fun thenTheTagIsNotClickable(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assert(hasNoClickAction())
    }

    fun thenTheTagIsNotDisplayed(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertIsNotDisplayed()
    }

    fun thenTheTagIsNotPresent(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertDoesNotExist()
    }

    fun thenTheTagIsPresent(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertExists()
    }

    /**
     * This check always uses the merged tree, because false is passed for useUnmergedTree and
     * there is no parameter to change it.
     */
    fun thenTheTagMergingSemanticsOfDescendantsIsCorrect(testTag: Tag, shouldBeMerging: Boolean) {
        composeTestRule.onNodeWithTag(testTag.name, false)
            .assert(isMergingSemanticsOfDescendants(shouldBeMerging))
    }

    /**
     * As a member extension on String, this is callable only with a TestUtil in scope, for example
     * with(testUtil) { "Title".thenTheTextColorIs(Color.Red) }.
     */
    fun String.thenTheTextColorIs(color: Color, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithText(this, useUnmergedTree).assert(textHasColor(color))
    }

    fun thenTheTextIsDisplayed(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithText(text, useUnmergedTree).assertIsDisplayed()
    }

    /**
     * A node that exists but is off screen or hidden passes this check, unlike
     * thenTheTextIsNotPresent, which requires that no matching node exists.
     */
    fun thenTheTextIsNotDisplayed(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithText(text, useUnmergedTree).assertIsNotDisplayed()
    }

    fun thenTheTextIsNotPresent(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithText(text, useUnmergedTree).assertDoesNotExist()
    }

    fun thenTheWidthIs(testTag: Tag, expectedWidth: Dp, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).assertWidthIsEqualTo(expectedWidth)
    }

    fun whenTheTagIsClicked(testTag: Tag, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag.name, useUnmergedTree).performClick()
    }

    fun whenTheTextIsClicked(text: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithText(text, useUnmergedTree).performClick()
    }

    /**
     * This overload takes the tag as a plain string for tags that are not given as a Tag.
     */
    fun thenTheTagIsDisplayed(testTag: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag, useUnmergedTree).assertIsDisplayed()
    }

    fun whenTheTagIsClicked(testTag: String, useUnmergedTree: Boolean = false) {
        composeTestRule.onNodeWithTag(testTag, useUnmergedTree).performClick()
    }

    /**
     * Registers every plugin in list order under the same type T; an empty list registers none
     * before build.
     */
    inline fun <reified T : Content> givenARenderer(plugins: List<RendererPlugin<T>>): AppCoreRenderer {
        return AppCoreRendererImpl.Builder()
            .also { builder ->
                plugins.forEach { builder.withPlugin<T>(it) }
            }
            .build()
    }

    /**
     * Same as the single-plugin overload, but also attaches the event handler so that interactions
     * in the rendered content reach it.
     */
    inline fun <reified T : Content> givenARenderer(plugin: RendererPlugin<T>, eventHandler: EventHandler): AppCoreRenderer {
        return AppCoreRendererImpl.Builder()
            .withPlugin<T>(plugin)
            .withEventHandler(eventHandler)
            .build()
    }

    inline fun <reified T : Content> givenARenderer(plugins: List<RendererPlugin<T>>, eventHandler: EventHandler): AppCoreRenderer {
        return AppCoreRendererImpl.Builder()
            .also { builder ->
                plugins.forEach { builder.withPlugin<T>(it) }
                // The handler is set once, after all plugins are added, inside the same also
                // block.
                builder.withEventHandler(eventHandler)
            }
            .build()
    }
}
