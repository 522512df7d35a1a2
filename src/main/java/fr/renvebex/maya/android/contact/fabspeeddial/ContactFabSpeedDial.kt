package fr.renvebex.maya.android.contact.fabspeeddial
