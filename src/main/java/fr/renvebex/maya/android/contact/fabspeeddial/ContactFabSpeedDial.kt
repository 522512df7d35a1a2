/*
 * Turns a menu resource, read once in the constructor, into a list of lightweight menu items, then
 * rebuilds the mini FAB views from that list each time the menu opens and removes them each time
 * it closes. One flag holds the open state, and the main FAB's click reads it to choose between
 * openMenu and closeMenu. The touch guard, a mini FAB click and hide() all go through closeMenu.
 * Item clicks reach every registered listener in the order they were added, and only after the
 * menu has closed.
 */
package fr.renvebex.maya.android.contact.fabspeeddial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.databinding.FabSpeedDialBinding
import fr.renvebex.maya.android.databinding.FabSpeedDialItemBinding

/**
 * Bottom app bar and FAB of the contact screen (fab_speed_dial, attached to this view). Tapping the
 * FAB opens one mini FAB with its label per item of the fabMenu menu; tapping a mini FAB closes the
 * menu and reports the item to every listener, tapping the touch guard only closes it.
 */
class ContactFabSpeedDial(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the speed-dial layout becomes this FrameLayout's child
     * during construction; init below relies on its views already existing.
     */
    private val binding = FabSpeedDialBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Filled only in init, in menu order, from the visible items of the fabMenu resource; nothing
     * adds to it afterwards.
     */
    private val menuItems = ArrayList<ContactFabSpeedDialMenuItem>()
    /**
     * Listeners are not deduplicated, so one added twice runs twice per click; the label is typed
     * nullable although openMenu always passes the item's TextView.
     */
    private val menuItemClickListeners =
        ArrayList<(miniFab: FloatingActionButton, label: TextView?, itemId: Int) -> Unit>()
    /**
     * Written only by openMenu and closeMenu.
     */
    private var isMenuOpen = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ContactFabSpeedDial)
        // Yields 0 when fabMenu is absent, which skips menu parsing and leaves the speed dial
        // without mini FABs.
        val menuRes = attributes.getResourceId(R.styleable.ContactFabSpeedDial_fabMenu, 0)
        attributes.recycle()
        if (menuRes != 0) {
            // The MenuBuilder is only a parse target for MenuInflater; its items are copied out
            // and the builder is not kept.
            val menu = MenuBuilder(context)
            MenuInflater(context).inflate(menuRes, menu)
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // Items marked invisible in the resource are dropped here, so they never get a
                // mini FAB.
                if (!item.isVisible) continue
                val menuItem = ContactFabSpeedDialMenuItem(context, item.itemId, item.groupId, item.order)
                menuItem.setTitle(item.title)
                // setIcon takes a non-null Drawable, so it is called only when the parsed item has
                // an icon; otherwise the copy's icon stays null.
                item.icon?.let { menuItem.setIcon(it) }
                menuItems.add(menuItem)
            }
        }
        binding.speedDialFab.setOnClickListener { if (isMenuOpen) closeMenu() else openMenu() }
        binding.touchGuard.setOnClickListener { closeMenu() }
        // Puts the view in the closed state at construction, hiding guard and menu container
        // whatever the layout declared.
        closeMenu()
    }

    fun addOnMenuItemClickListener(listener: (miniFab: FloatingActionButton, label: TextView?, itemId: Int) -> Unit) {
        menuItemClickListeners.add(listener)
    }

    /** Closes the menu and hides the FAB. */
    fun hide() {
        closeMenu()
        binding.speedDialFab.hide()
    }

    private fun openMenu() {
        // Clears leftovers first so that repeated opens never stack duplicate mini FABs.
        binding.fabsContainer.removeAllViews()
        for (menuItem in menuItems) {
            // attachToParent true appends each item to the end of the container, so mini FABs
            // appear in menuItems order.
            val itemBinding = FabSpeedDialItemBinding.inflate(LayoutInflater.from(context), binding.fabsContainer, true)
            itemBinding.fabMini.setImageDrawable(menuItem.icon)
            itemBinding.fabMini.contentDescription = menuItem.title
            itemBinding.miniFabText.text = menuItem.title
            itemBinding.fabMini.setOnClickListener {
                // closeMenu removes every mini FAB from the container, so listeners receive a mini
                // FAB and label that are already detached.
                closeMenu()
                for (listener in menuItemClickListeners) {
                    listener(itemBinding.fabMini, itemBinding.miniFabText, menuItem.itemId)
                }
            }
        }
        binding.menuContainer.visibility = VISIBLE
        binding.fabsContainer.visibility = VISIBLE
        binding.touchGuard.visibility = VISIBLE
        isMenuOpen = true
    }

    private fun closeMenu() {
        binding.touchGuard.visibility = GONE
        binding.menuContainer.visibility = GONE
        // Removing the views also drops their click listeners; the next openMenu recreates both
        // from menuItems.
        binding.fabsContainer.removeAllViews()
        isMenuOpen = false
    }
}
