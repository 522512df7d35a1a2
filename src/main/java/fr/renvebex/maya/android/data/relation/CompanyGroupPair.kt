/*
 * Serializable holder linking a company to an optional group, which defaults to null.
 */
package fr.renvebex.maya.android.data.relation

import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.customer.Group

import java.io.Serializable

class CompanyGroupPair(var company: Company,
                       var group: Group? = null) : Serializable
