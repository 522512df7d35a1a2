/*
 * Runs the login screen as the view side of the login contract. onCreate builds the binding,
 * creates the presenter, opens its database, shows the app version and wires the submit button. A
 * click shows the progress bar. It then either reports empty fields itself or hands the username
 * and password to the presenter, which calls back into the display and navigation methods here.
 * The error displays and navigateToHome hide the progress bar first, so the submit button comes
 * back. The database is closed in onDestroy.
 */
package fr.renvebex.maya.android.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.databinding.ActivityLoginBinding
import fr.renvebex.maya.android.home.HomeActivity

class LoginActivity : AppCompatActivity(), LoginContract.View {

    private lateinit var loginPresenter: LoginPresenter

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loginPresenter = LoginPresenter(this)
        loginPresenter.getDbInstance()

        // Flags 0 read this app's own package info; versionName fills the placeholder in
        // version_holder.
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        binding.versionNumber.text = getString(R.string.version_holder, pInfo.versionName)

        loginClickListener()
    }

    override fun onDestroy() {
        loginPresenter.closeCurrentDb()
        super.onDestroy()
    }

    override fun displayLoginError() {
        hideProgressBar()
        binding.loginError.visibility = View.VISIBLE
        binding.loginError.text = getString(R.string.login_error)
    }

    override fun displayNetworkError() {
        hideProgressBar()
        binding.loginError.visibility = View.VISIBLE
        binding.loginError.text = getString(R.string.login_network_error)
    }

    override fun displayEmptyFieldsError() {
        hideProgressBar()
        binding.loginError.visibility = View.VISIBLE
        binding.loginError.text = getString(R.string.login_empty_fields_error)
    }

    override fun hideProgressBar() {
        binding.buttonLoginSubmit.visibility = View.VISIBLE
        binding.loginProgressBar.visibility = View.INVISIBLE
    }

    /**
     * Also hides the last error, so an old message does not stay up during a new attempt.
     */
    override fun showProgressBar() {
        binding.buttonLoginSubmit.visibility = View.INVISIBLE
        binding.loginError.visibility = View.INVISIBLE
        binding.loginProgressBar.visibility = View.VISIBLE
    }

    /**
     * The activity is not finished, so back from home returns to this screen.
     */
    override fun navigateToHome() {
        hideProgressBar()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    /**
     * Reads the stay-connected checkbox at the moment of the call.
     */
    override fun isRememberMeChecked(): Boolean {
        return binding.cbStayConnected.isChecked
    }

    override fun loginClickListener() {
        binding.buttonLoginSubmit.setOnClickListener {
            showProgressBar()
            // isNullOrEmpty only catches empty text, so a username of a single space passes and
            // goes to the presenter.
            if (binding.etUsername.text.isNullOrEmpty() || binding.etPassword.text.isNullOrEmpty()) {
                displayEmptyFieldsError()
            } else {
                loginPresenter.login(
                    binding.etUsername.text.toString(),
                    binding.etPassword.text.toString()
                )
            }
        }
    }
}
