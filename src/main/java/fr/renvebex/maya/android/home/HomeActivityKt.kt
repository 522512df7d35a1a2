package fr.renvebex.maya.android.home
