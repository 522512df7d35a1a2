package fr.renvebex.maya.android.maintenance

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import fr.renvebex.maya.android.databinding.ActivityMaintenanceBinding
import fr.renvebex.maya.android.launcher.LauncherActivity

/**
 * Opened by the 503 interceptor in MayaNewRetrofitInstance when the API reports the instance as
 * offline.
 */
class MaintenanceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Go back to the launcher to try loading the app again.
        binding.reloadButton.setOnClickListener {
            val intent = Intent(this@MaintenanceActivity, LauncherActivity::class.java)
            // This screen is finished, so it does not stay in the back stack once the launcher is
            // started again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }
}
