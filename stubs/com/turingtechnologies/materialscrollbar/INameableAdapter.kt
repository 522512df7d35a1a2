// Stand-in for com.turingtechnologies.materialscrollbar.INameableAdapter (MaterialScrollBar library,
// served by no registry): written from the app's callers. An adapter that names each element with a
// letter for the scroll bar's AlphabetIndicator.
package com.turingtechnologies.materialscrollbar

interface INameableAdapter {
    fun getCharacterForElement(element: Int): Char?
}
