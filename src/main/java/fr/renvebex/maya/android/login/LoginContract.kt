/*
 * Pairs the login screen's View with its UserActionsListener. The view exposes progress, error and
 * navigation calls and the remember-me state. The listener takes credentials, a Retrofit login
 * Response on success, and paged loading calls like the launcher's.
 */
package fr.renvebex.maya.android.login

import fr.renvebex.maya.android.data.login.NewLogin
import retrofit2.Response

interface LoginContract {

    interface View {

        fun navigateToHome()

        fun displayLoginError()

        fun displayNetworkError()

        fun displayEmptyFieldsError()

        fun hideProgressBar()

        fun showProgressBar()

        fun isRememberMeChecked(): Boolean

        fun loginClickListener()
    }

    interface UserActionsListener {

        fun login(username: String, password: String)

        fun onLoginSuccess(loginResponse: Response<NewLogin>)

        fun loadAddress(page: Int)

        fun loadUser()

        fun loadCompany(page: Int)

        fun loadDepartment(page: Int)

        fun loadGroup(page: Int)

        fun loadAgency(page: Int)

    }
}
