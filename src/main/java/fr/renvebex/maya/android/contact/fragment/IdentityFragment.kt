/*
 * Shows a contact's identity screen. onCreateView unpacks the serialized contact, address, phone
 * numbers, departments, company/group pair and requirement statuses that newInstance put into the
 * arguments. onViewCreated then wires the requirement list and binds the company, address and
 * contact details into the view binding. Taps on mail, address, phone, LinkedIn and requirement
 * rows hand off to other apps or to the hosting ContactActivity, and the modify buttons open
 * dialogs that are given the views they update. The binding and cached fields are filled in
 * onCreateView, so every bind method depends on it having run first.
 */
package fr.renvebex.maya.android.contact.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.AssociatedRequirementAdapter
import fr.renvebex.maya.android.contact.dialog.ExpertisesOrFunctionsModifyChooserDialog
import fr.renvebex.maya.android.contact.dialog.ModifyDepartmentDialog
import fr.renvebex.maya.android.contact.dialog.ModifyDescriptionDialog
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.relation.CompanyGroupPair
import fr.renvebex.maya.android.data.relation.RequirementAndCandidatesStatus
import fr.renvebex.maya.android.databinding.FragmentIdentityBinding
import fr.renvebex.maya.android.utils.getCivility
import fr.renvebex.maya.android.utils.recyclerview.OnItemClickListener
import fr.renvebex.maya.android.utils.recyclerview.RecyclerItemClickListener

class IdentityFragment : Fragment() {
    /**
     * Set in onViewCreated by casting the host activity, so this fragment only works inside a
     * ContactActivity; any other host makes that cast throw.
     */
    lateinit var contactActivity: ContactActivity
    lateinit var localContext: Context
    lateinit var localContact: Contact
    /**
     * Five text views in display order; slot i shows phoneNumbers[i].
     */
    lateinit var phoneLayouts: Array<TextView>
    val requirementsAndCandidatesStatus = ArrayList<RequirementAndCandidatesStatus>()
    /**
     * Holds only the opened entries of requirementsAndCandidatesStatus. The adapter receives this
     * same list instance, so recycler positions index straight into it.
     */
    val associatedRequirements = ArrayList<RequirementAndCandidatesStatus>()
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: AssociatedRequirementAdapter
    lateinit var localCompanyAndGroup: CompanyGroupPair
    lateinit var localAddress: Address
    lateinit var localDepartments: ArrayList<Department>
    /**
     * Offered as the choices in the department dialog, while localDepartments is only used to
     * resolve the name of the contact's current department.
     */
    lateinit var localDepartmentsOfCompany: ArrayList<Department>
    lateinit var phoneNumbers: List<PhoneNumber>
    lateinit var binding: FragmentIdentityBinding

    companion object {
        /**
         * Each key written here must match the key read in onCreateView, including the lowercase
         * "departmentsofcompany". Every value goes through putSerializable, so each type must be
         * Serializable.
         */
        fun newInstance(
            contact: Contact,
            address: Address,
            requirementAndCandidatesStatus: ArrayList<RequirementAndCandidatesStatus>,
            companyGroupPair: CompanyGroupPair,
            phoneNumbers: ArrayList<PhoneNumber>,
            departments: ArrayList<Department>,
            departmentsOfCompany: ArrayList<Department>
        ): IdentityFragment {
            val fragment = IdentityFragment()
            val args = Bundle()
            args.putSerializable("contact", contact)
            args.putSerializable("address", address)
            args.putSerializable("phoneNumbers", phoneNumbers)
            args.putSerializable("requirementsAndCandidatesStatus", requirementAndCandidatesStatus)
            args.putSerializable("company", companyGroupPair)
            args.putSerializable("departments", departments)
            args.putSerializable("departmentsofcompany", departmentsOfCompany)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with the fragment's own layoutInflater and no parent container, so the root is
        // attached by the fragment machinery.
        binding = FragmentIdentityBinding.inflate(layoutInflater)
        val root = binding.root

        // FLAG_SECURE is set on the activity's window, not on this view, so it covers everything
        // shown in that window and stops screenshots and display on non-secure screens.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // context!! throws if the fragment is not attached; onCreateView only runs while it is
        // attached.
        localContext = context!!

        // A missing argument key yields null, and the non-null cast then throws. The list casts
        // below are unchecked, so a wrong element type only surfaces later, when an element is
        // used.
        localContact = this.arguments!!.getSerializable("contact") as Contact

        localAddress = this.arguments!!.getSerializable("address") as Address

        localDepartments = this.arguments!!.getSerializable("departments") as ArrayList<Department>

        phoneNumbers = this.arguments!!.getSerializable("phoneNumbers") as ArrayList<PhoneNumber>
        localDepartmentsOfCompany =
            this.arguments!!.getSerializable("departmentsofcompany") as ArrayList<Department>

        // These lists are fields that outlive the view. Clearing them first keeps a re-created
        // view from duplicating entries.
        requirementsAndCandidatesStatus.clear()
        associatedRequirements.clear()
        requirementsAndCandidatesStatus.addAll(this.arguments!!.getSerializable("requirementsAndCandidatesStatus") as ArrayList<RequirementAndCandidatesStatus>)
        // Example: statuses A (opened), B (closed) and C (opened) give associatedRequirements =
        // [A, C], so row 1 opens C.
        requirementsAndCandidatesStatus.forEach {
            if (it.requirement.opened) {
                associatedRequirements.add(it)
            }
        }

        localCompanyAndGroup = this.arguments!!.getSerializable("company") as CompanyGroupPair

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before bindContact, whose click listeners use contactActivity. phoneLayouts
        // must likewise be filled before bindContact indexes it.
        contactActivity = activity as ContactActivity

        setupRecyclerView()
        bindCompany()
        phoneLayouts = arrayOf(
            binding.phoneNumberContainer0,
            binding.phoneNumberContainer1,
            binding.phoneNumberContainer2,
            binding.phoneNumberContainer3,
            binding.phoneNumberContainer4
        )
        bindContact()
    }

    /**
     * Joins the address parts with spaces; the complement is included only when it is non-null.
     */
    fun bindAddress() {
        binding.addressHolder.text =
            if (localAddress.complement != null) {
                "${localAddress.streetNumber} ${localAddress.route} ${localAddress.complement} ${localAddress.zipCode} ${localAddress.city} ${localAddress.country}"
            } else {
                "${localAddress.streetNumber} ${localAddress.route} ${localAddress.zipCode} ${localAddress.city} ${localAddress.country}"
            }

        // Visibility depends on route alone: an empty route hides the whole address even when the
        // city or zip code is set.
        if (localAddress.route.isNullOrEmpty()) {
            binding.addressHolder.visibility = View.GONE
        } else {
            binding.addressHolder.visibility = View.VISIBLE
            binding.addressHolder.setOnClickListener {
                // The displayed text is reused as the navigation query, so the destination matches
                // what the user sees. The intent is restricted to a single maps package.
                val uri = Uri.parse("google.navigation:q=${binding.addressHolder.text}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }
        }
    }

    fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        binding.identityRecyclerView.layoutManager = layoutManager
        // The touch listener reports the tapped adapter position, which is used as an index into
        // associatedRequirements.
        binding.identityRecyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(localContext, object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Clears the activity's requirements list before asking the presenter to
                    // navigate to the tapped requirement.
                    contactActivity.clearRequirementsList()

                    contactActivity.presenter.navigateToRequirement(associatedRequirements[position].requirement)
                }
            })
        )

        adapter =
            AssociatedRequirementAdapter(associatedRequirements, localContext)
        binding.identityRecyclerView.adapter = adapter
    }

    fun bindCompany() {
        // The group is optional; without one, a no-group string is shown.
        if (localCompanyAndGroup.group != null) {
            binding.group.text =
                getString(R.string.group_placeholder, localCompanyAndGroup.group!!.name)
        } else {
            binding.group.text = getString(R.string.no_group)
        }

        if (localCompanyAndGroup.company.logoUrl != null) {

            // logoUrl is appended to a fixed image-host prefix, so it is treated as a path.
            // Picasso loads the image asynchronously into the logo view, which replaces the
            // initial frame.
            val path = "https://images.example" + localCompanyAndGroup.company.logoUrl
            binding.identityCompanyFrameInitial.visibility = View.GONE
            binding.identityCompanyLogo.visibility = View.VISIBLE
            Picasso.get().load(path).into(binding.identityCompanyLogo)

        } else {
            // Without a logo, the initial frame shows the company name, and both views keep their
            // layout visibility.
            binding.identityCompanyFrameInitial.text = localCompanyAndGroup.company.name
        }

        // The address is bound as part of the company binding, so bindAddress runs whenever
        // bindCompany does.
        bindAddress()
    }

    @SuppressLint("SetTextI18n")
    fun bindContact() {

        binding.name.text = getString(
            R.string.civility_placeholder,
            getCivility(localContact.title),
            localContact.firstname,
            localContact.lastname
        )

        if (!localContact.job.isNullOrEmpty()) {
            binding.office.text = localContact.job
        } else {
            binding.office.text = getString(R.string.no_job)
        }
        // email is read without a null check, unlike job, so an empty string is the only "missing"
        // case handled here.
        if (localContact.email.isNotEmpty()) {
            binding.mail.text = localContact.email
        } else {
            binding.mail.text = getString(R.string.no_mail)
        }

        // A null or false vip flag leaves the badge views at their layout visibility; only true
        // shows them.
        if (localContact.vip != null) {
            if (localContact.vip!!) {
                binding.vipBackgroundContact.visibility = View.VISIBLE
                binding.vipTextContact.visibility = View.VISIBLE
            }
        }



        binding.mail.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(localContact.email))
            // The message body is pre-filled with a greeting built from the civility, first name
            // and last name, the same parts used for the name header.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Bonjour ${getCivility(localContact.title)} ${localContact.firstname} ${localContact.lastname},"
            )
            startActivity(intent)
        }

        // Surrounding spaces pad the text inside its background. The empty case switches to a
        // white background so the placeholder does not look like a tag.
        if (!localContact.expertises.isNullOrBlank()) {
            binding.expertisesTv.text = " ${localContact.expertises} "
        } else {
            binding.expertisesTv.text = getString(R.string.no_expertise)
            binding.expertisesTv.setBackgroundColor(Color.WHITE)
        }

        if (!localContact.functions.isNullOrBlank()) {
            binding.functionsTv.text = " ${localContact.functions} "
        } else {
            binding.functionsTv.text = getString(R.string.no_function)
            binding.functionsTv.setBackgroundColor(Color.WHITE)
        }

        // The loader view is hidden once the WebView reports that the page has finished loading.
        binding.detailDescriptionContact.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.webviewLoader.visibility = View.GONE
            }
        }

        // Empty or null descriptions fall back to fixed placeholder text. Either way, the content
        // is loaded as HTML with a null base URL.
        val descriptionHtml = if (localContact.description.isNullOrEmpty()) {
            "Description à compléter"
        } else {
            localContact.description!!
        }
        binding.detailDescriptionContact.loadDataWithBaseURL(
            null,
            descriptionHtml,
            "text/html",
            "utf-8",
            null
        )

        // pictureUrl is appended to the same image-host prefix. ic_user serves as both placeholder
        // and error image, and the loaded picture is resized to 150 by 150 before display.
        val path = "https://images.example" + localContact.pictureUrl
        Picasso.get().load(path).placeholder(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_user
            )!!
        )
            .error(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)!!)
            .resize(150, 150).into(binding.itemIdentityPhoto)

        // Only the first five numbers get a view, matching the five phoneLayouts. With seven
        // numbers, indices 5 and 6 are skipped, and slots for absent numbers keep their layout
        // visibility.
        for (i in phoneNumbers.indices) {
            if (i < 5) {
                val contactPhoneNumber = phoneNumbers[i]
                val contactPhoneTv = phoneLayouts[i]
                contactPhoneTv.text = contactPhoneNumber.number
                contactPhoneTv.visibility = View.VISIBLE
                // Type 1 gets a smartphone icon, 2 a phone icon and 3 a business icon. Any other
                // type clears the start drawable.
                when (contactPhoneNumber.type) {
                    1 -> contactPhoneTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        localContext.getDrawable(
                            R.drawable.baseline_smartphone_black_24
                        ), null, null, null
                    )

                    2 -> contactPhoneTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        localContext.getDrawable(
                            R.drawable.baseline_phone_black_24
                        ), null, null, null
                    )

                    3 -> contactPhoneTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        localContext.getDrawable(
                            R.drawable.business_24
                        ), null, null, null
                    )

                    else -> {
                        contactPhoneTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                // Without CALL_PHONE, the tap only requests the permission through the activity
                // with request code 1 and does not dial. The user has to tap again after granting.
                // The listener captures i and reads phoneNumbers[i].number when tapped.
                contactPhoneTv.setOnClickListener {
                    if (ContextCompat.checkSelfPermission(
                            localContext, Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(contactActivity, arrayOf(Manifest.permission.CALL_PHONE), 1)
                    } else {
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:${phoneNumbers[i].number}")
                        startActivity(intent)
                    }
                }
            }
        }

        if (!localContact.linkedin.isNullOrEmpty()) {
            binding.linkedin.text = localContact.linkedin
            binding.linkedin.setOnClickListener {
                val manager = contactActivity.packageManager
                // Only the app's launch intent is used; the stored profile value is never passed
                // to it. When that package has no launch intent, the tap does nothing.
                val launchIntent = manager.getLaunchIntentForPackage("com.linkedin.android")
                Log.wtf("linkedin", "linkedin")
                if (launchIntent != null) {
                    startActivity(launchIntent)
                }

            }
        } else {
            binding.linkedin.text = getString(R.string.no_linkedin)
        }

        if (localContact.department != null) {
            for (department in localDepartments) {
                // department is a string whose last path segment is a numeric id. For example,
                // "departments/12" gives 12, which is matched against department.id. A non-numeric
                // segment makes toInt throw, and when nothing matches, the text stays as laid out.
                if (department.id == localContact.department!!.substringAfterLast("/").toInt()) {
                    binding.department.text =
                        getString(R.string.department_placeholder, department.name)
                }
            }
        } else {
            binding.department.text = getString(R.string.no_department)
        }

        // The message is only made visible when the list is empty; otherwise it keeps its layout
        // visibility.
        if (associatedRequirements.isEmpty()) {
            binding.errorMessage.visibility = View.VISIBLE
            binding.errorMessage.text = getString(R.string.no_associated_requirement)
        }

        // The dialog is given the department text view so it can update it directly. A null
        // fragmentManager means the tap opens nothing.
        binding.departmentModifyBtn.setOnClickListener {
            this@IdentityFragment.fragmentManager?.let { fragmentManager ->
                ModifyDepartmentDialog(
                    contactActivity,
                    localDepartmentsOfCompany,
                    localContact.id,
                    binding.department
                ).show(
                    fragmentManager,
                    "departmentDialog"
                )
            }
        }

        // One chooser dialog serves both fields; it receives the contact and both text views to
        // update.
        binding.expertisesModifyBtn.setOnClickListener {
            this@IdentityFragment.fragmentManager?.let { fragmentManager ->
                ExpertisesOrFunctionsModifyChooserDialog(
                    contactActivity,
                    localContact,
                    binding.functionsTv,
                    binding.expertisesTv
                ).show(
                    fragmentManager,
                    "expertisesDialog"
                )
            }
        }

        // Receives the current description and the WebView so the edited HTML can be shown in
        // place.
        binding.descriptionModifyBtn.setOnClickListener {
            this@IdentityFragment.fragmentManager?.let {
                ModifyDescriptionDialog(
                    contactActivity,
                    localContact.id,
                    localContact.description,
                    binding.detailDescriptionContact
                ).show(
                    it,
                    "departmentDialog"
                )
            }
        }
    }

}
