/*
 * Declares the launcher's loading calls: one for the user and five taking a page number, for
 * addresses, companies, departments, groups and agencies.
 */
package fr.renvebex.maya.android.launcher

interface LauncherContract {

    interface UserActionsListener {

        fun loadAddress(page: Int)

        fun loadUser()
        fun loadCompany(page: Int)
        fun loadDepartment(page: Int)

        fun loadGroup(page: Int)

        fun loadAgency(page: Int)


    }
}
