/*
 * Implements MenuItem as a plain value holder, so the speed dial keeps its entries independent of
 * the MenuBuilder they were parsed from. Id, group and order are fixed at construction. Title,
 * condensed title, icon, checked and checkable flags, visibility, enabled state and both shortcuts
 * are mutable fields, each with a getter and a setter that returns this for chaining. The members
 * for action views and providers, expand state, intents, submenus, menu info, show-as-action flags
 * and click or expand listeners throw a RuntimeException instead, with a message read from a
 * string resource. Callers must therefore stick to the stored properties.
 */
package fr.renvebex.maya.android.contact.fabspeeddial

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import fr.renvebex.maya.android.R

/**
 * The context is held for the item's whole life to resolve string and drawable resources in
 * setTitle(Int), setIcon(Int) and every exception message; order is only reported back, nothing
 * here sorts by it.
 */
class ContactFabSpeedDialMenuItem(
    private val context: Context,
    private val itemId: Int,
    private val groupId: Int,
    private val order: Int
) : MenuItem {
    /**
     * Null until setTitle is called; the speed dial uses this value both as the mini FAB label and
     * as its content description.
     */
    private var title: CharSequence? = null
    private var titleCondensed: CharSequence? = null
    private var checked = false
    private var checkable = false
    /**
     * Stays null when no icon is set, and setIcon(Int) can also store null if the resource does
     * not resolve to a drawable.
     */
    private var icon: Drawable? = null
    /**
     * visible and enabled start true and are only stored; nothing in this class hides or disables
     * anything based on them.
     */
    private var visible = true
    private var enabled = true
    /**
     * Both shortcuts start as a space character and change only through setAlphabeticShortcut,
     * setNumericShortcut or setShortcut.
     */
    private var alphabeticShortcut = ' '
    private var numericShortcut = ' '

    @Deprecated("")
    override fun collapseActionView(): Boolean {
        // Unsupported members throw rather than returning a neutral value such as false or null,
        // so a caller expecting framework defaults will stop with this exception.
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun expandActionView(): Boolean {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun getActionProvider(): ActionProvider {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun getActionView(): View {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun getAlphabeticShortcut(): Char {
        return this.alphabeticShortcut
    }

    override fun getGroupId(): Int {
        return this.groupId
    }

    override fun getIcon(): Drawable? {
        return this.icon
    }

    @Deprecated("")
    override fun getIntent(): Intent {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    override fun getItemId(): Int {
        return this.itemId
    }

    @Deprecated("")
    override fun getMenuInfo(): ContextMenu.ContextMenuInfo {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun getNumericShortcut(): Char {
        return this.numericShortcut
    }

    override fun getOrder(): Int {
        return this.order
    }

    @Deprecated("")
    override fun getSubMenu(): SubMenu {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    override fun getTitle(): CharSequence? {
        return this.title
    }

    @Deprecated("")
    override fun getTitleCondensed(): CharSequence? {
        return this.titleCondensed
    }

    @Deprecated("")
    override fun hasSubMenu(): Boolean {
        // Throws instead of answering false, so code that asks every MenuItem whether it has a
        // submenu cannot be run over these items.
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun isActionViewExpanded(): Boolean {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun isCheckable(): Boolean {
        return this.checkable
    }

    @Deprecated("")
    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun isEnabled(): Boolean {
        return this.enabled
    }

    override fun isVisible(): Boolean {
        return this.visible
    }

    @Deprecated("")
    override fun setActionProvider(actionProvider: ActionProvider): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setActionView(view: View): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setAlphabeticShortcut(alphaChar: Char): MenuItem {
        this.alphabeticShortcut = alphaChar
        return this
    }

    @Deprecated("")
    override fun setCheckable(checkable: Boolean): MenuItem {
        this.checkable = checkable
        return this
    }

    @Deprecated("")
    override fun setChecked(checked: Boolean): MenuItem {
        this.checked = checked
        return this
    }

    override fun setEnabled(enabled: Boolean): MenuItem {
        this.enabled = enabled
        return this
    }

    override fun setIcon(icon: Drawable): MenuItem {
        this.icon = icon
        return this
    }

    @Deprecated("")
    override fun setIntent(intent: Intent): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setNumericShortcut(numericChar: Char): MenuItem {
        this.numericShortcut = numericChar
        return this
    }

    @Deprecated("")
    override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setOnMenuItemClickListener(menuItemClickListener: MenuItem.OnMenuItemClickListener): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem {
        // Writes the same two fields as the separate shortcut setters, numeric first, then
        // alphabetic.
        this.numericShortcut = numericChar
        this.alphabeticShortcut = alphaChar
        return this
    }

    @Deprecated("")
    override fun setShowAsAction(actionEnum: Int) {
        // Returns Unit, unlike the other setters, because the MenuItem interface declares it
        // without a return value.
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    @Deprecated("")
    override fun setShowAsActionFlags(actionEnum: Int): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    override fun setTitle(title: CharSequence?): MenuItem {
        this.title = title
        return this
    }

    @Deprecated("")
    override fun setTitleCondensed(title: CharSequence?): MenuItem {
        this.titleCondensed = title
        return this
    }

    override fun setVisible(visible: Boolean): MenuItem {
        this.visible = visible
        return this
    }

    @Deprecated("")
    override fun setActionView(@LayoutRes resId: Int): MenuItem {
        throw RuntimeException(context.getString(R.string.not_implemented))
    }

    override fun setIcon(@DrawableRes iconRes: Int): MenuItem {
        // Resolved at once through AppCompatResources, which also handles vector drawables on
        // older API levels; the result, possibly null, replaces any earlier icon.
        this.icon = AppCompatResources.getDrawable(context, iconRes)
        return this
    }

    override fun setTitle(@StringRes title: Int): MenuItem {
        // The string is resolved once here, so the stored title keeps the text of the
        // configuration current at this call.
        this.title = context.getString(title)
        return this
    }
}
