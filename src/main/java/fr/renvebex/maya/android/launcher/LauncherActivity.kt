package fr.renvebex.maya.android.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.renvebex.maya.android.home.HomeActivity
import fr.renvebex.maya.android.login.LoginActivity

class LauncherActivity : AppCompatActivity() {

    lateinit var launcherPresenter: LauncherPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launcherPresenter = LauncherPresenter(this)
        launcherPresenter.getDbInstance()
        val sharedPref = getSharedPreferences(
            "key_prefs",
            Context.MODE_PRIVATE
        )
        val isRemember = sharedPref.getBoolean("is_remember_me", false)
        // The preference defaults to false, so the first launch goes to login. A remembered
        // session refreshes the data and skips login. Either way this screen is done, so back
        // from the next one does not return to it.
        if (isRemember) {
            launcherPresenter.updateData()
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // Closed before super.onDestroy().
        launcherPresenter.closeCurrentDB()
        super.onDestroy()
    }
}
