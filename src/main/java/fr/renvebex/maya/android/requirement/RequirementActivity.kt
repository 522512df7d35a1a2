/*
 * Shows one requirement received as a serialized intent extra, with its details, the candidates
 * still waiting for a decision and the list of candidates already marked go or no-go. onCreate
 * builds the view and the presenter, then asks the presenter for candidates, functions, expertises
 * and contacts. The answers come back through the retrieve methods, which post their screen
 * updates with runOnUiThread. Candidates are split by status: 2 goes into candidatesWait, kept
 * sorted by last name; 4 (go) and 5 (no-go) go into goNoGoCandidates, with gos at the front and
 * no-gos at the end. A long press in the go or no-go dialog sets the status and submits it, and
 * candidateUpdated moves a candidate with a new status out of the waiting list. The fab switches
 * the decided list between showing only gos and showing every decided candidate.
 */
package fr.renvebex.maya.android.requirement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.databinding.ActivityRequirementBinding
import fr.renvebex.maya.android.databinding.AlertActionRequirementFillBinding
import fr.renvebex.maya.android.databinding.AlertActionValidationGoBinding
import fr.renvebex.maya.android.databinding.AlertActionValidationNoGoBinding
import fr.renvebex.maya.android.requirement.adapter.CandidateAdapter
import fr.renvebex.maya.android.requirement.adapter.GoNoGoAdapter
import fr.renvebex.maya.android.requirement.fragment.BottomNavigationDrawerRequirementFragment
import fr.renvebex.maya.android.utils.formatApiDate
import fr.renvebex.maya.android.utils.recyclerview.ItemClickListener

/**
 * Implements RequirementContract.View, and the presenter is built with this activity, so the
 * presenter's results reach the public methods below.
 */
@Suppress("NAME_SHADOWING")
class RequirementActivity: AppCompatActivity(), RequirementContract.View {

    /**
     * Set only by retrieveContacts, and read by displayContacts, so contacts must have arrived
     * before they are displayed.
     */
    lateinit var associatedContacts: ArrayList<Contact>
    private lateinit var binding: ActivityRequirementBinding
    private lateinit var presenter: RequirementPresenter
    /**
     * Set from the intent extra in bindRequirementData and replaced by requirementUpdated while
     * the requirement stays open; almost every other method reads it, so bindRequirementData must
     * run first.
     */
    private lateinit var localRequirement: Requirement
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var candidatesAdapter: CandidateAdapter
    private lateinit var goNoGoAdapter: GoNoGoAdapter
    /**
     * Number of go candidates: raised once per status-4 candidate in distributeCandidates and once
     * per go confirmation, then compared with resources_required by isRequirementFilled.
     */
    private var availableCandidatesCount: Int = 0
    private var distantNeedCandidates: ArrayList<NeedCandidate> = arrayListOf()
    /**
     * Status-2 candidates sorted by lastname; candidatesAdapter is built on this very list, so
     * inserts and removals reach it once notified.
     */
    private var candidatesWait: ArrayList<NeedCandidate> = arrayListOf()
    /**
     * Gos at the front and no-gos at the end; the reference never changes, so an adapter built on
     * it sees later additions.
     */
    private val goNoGoCandidates: ArrayList<NeedCandidate> = arrayListOf()

    /**
     * Position of the waiting candidate whose go or no-go button was clicked; set before a dialog
     * opens and used as an index into candidatesWait, -1 until the first click.
     */
    private var globalPosition: Int = -1

    /**
     * True while the decided list shows only gos (a filtered copy), false while it shows
     * goNoGoCandidates itself; starts true to match what displayGoNoGo shows at start.
     */
    private var goNoGoExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ActivityRequirementBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Order matters: the presenter must exist before bindRequirementData, which sets
        // localRequirement for displayRequirementInfo, and setupRecyclerViews creates both
        // adapters used by displayCandidate and displayGoNoGo.
        presenter = RequirementPresenter(this)
        presenter.getDbInstance()

        bindRequirementData()
        displayRequirementInfo()
        setupRecyclerViews()
        setupNavigation()

        hideAppbarItems()
        initFab()


        displayGoNoGo()
    }

    override fun onDestroy() {
        // Closes the database opened by getDbInstance in onCreate before the activity is torn
        // down.
        presenter.closeCurrentDb()
        super.onDestroy()
    }
    override fun onStop() {
        super.onStop()

        // Sets the calendar icon drawable's tint back to black when the activity leaves the
        // screen.
        getDrawable(R.drawable.baseline_calendar_today_24)?.setTint(getColor(R.color.black))
    }
    private fun bindRequirementData() {
        // Precondition: the intent must carry a Requirement under "requirement"; with no extras
        // localRequirement stays unset and the next line throws
        // UninitializedPropertyAccessException.
        intent.extras?.let { bundle ->
            localRequirement = bundle.getSerializable("requirement") as Requirement
        }
        presenter.getNeedCandidateList(this, localRequirement.id)

        // Functions are fetched and made tappable only when present; a null or empty list hides
        // both the label and the value.
        if (!localRequirement.functions.isNullOrEmpty()) {
            presenter.getFunctions(this, localRequirement.functions!!)
            binding.requirementFunction.setOnClickListener {
                toggleFunctionLines(it)
            }
        } else {
            binding.labelFunction.visibility = View.GONE
            binding.requirementFunction.visibility = View.GONE
        }

        if (!localRequirement.expertises.isNullOrEmpty()) {
            presenter.getExpertises(this, localRequirement.expertises!!)
            binding.requirementExpertise.setOnClickListener {
                toggleExpertiseLines(it)
            }
        } else {
            binding.labelExpertise.visibility = View.GONE
            binding.requirementExpertise.visibility = View.GONE
        }

        presenter.getAssociatedContacts(this, localRequirement.id)

        // Only the exact category string "transformable" shows the logo; any other value, null
        // included, hides it.
        if (localRequirement.category == "transformable") {
            binding.needTransformableLogo.visibility = View.VISIBLE
        } else {
            binding.needTransformableLogo.visibility = View.GONE
        }
    }

    /**
     * A view at one line grows to five; any other maxLines, including a different layout default,
     * falls back to one, so the first tap may shrink it.
     */
    private fun toggleFunctionLines(view: View) {
        val textView = view as TextView
        if (textView.maxLines == 1) {
            textView.maxLines = 5
        } else {
            textView.maxLines = 1
        }
    }

    /**
     * Same one-line/five-line toggle as toggleFunctionLines, applied to the expertise text.
     */
    private fun toggleExpertiseLines(view: View) {
        val textView = view as TextView
        if (textView.maxLines == 1) {
            textView.maxLines = 5
        } else {
            textView.maxLines = 1
        }
    }

    /**
     * Hides the identity and history entries of the bottom app bar menu on this screen.
     */
    private fun hideAppbarItems() {
        binding.requirementBottomAppbar.menu.findItem(R.id.identity_icon).isVisible = false
        binding.requirementBottomAppbar.menu.findItem(R.id.history_icon).isVisible = false
    }

    private fun setupRecyclerViews() {
        // Waiting candidates scroll horizontally.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.requirementRecyclerView.layoutManager = layoutManager

        // Both listeners store the clicked position in globalPosition before opening a dialog,
        // because the dialogs read their candidate from candidatesWait at that index.
        val goClickListener = object: ItemClickListener {
            override fun onItemClick(pos: Int) {
                globalPosition = pos
                addValidationGoDialog()
            }
        }
        val noGoClickListener = object: ItemClickListener {
            override fun onItemClick(pos: Int) {
                globalPosition = pos
                addValidationNoGoDialog()
            }
        }
        candidatesAdapter = CandidateAdapter(candidatesWait, goClickListener , noGoClickListener, this)

        // goNoGoAdapter must exist before displayCandidate runs, because displayGoNoGo notifies
        // the current adapter before replacing it.
        goNoGoAdapter = GoNoGoAdapter(goNoGoCandidates, this)
        displayCandidate()
    }

    private fun setupNavigation() {
        binding.requirementBottomAppbar.setNavigationContentDescription(getString(R.string.navigation_description))
        binding.requirementBottomAppbar.setNavigationOnClickListener { view ->
            val bottomSheetDialog = BottomNavigationDrawerRequirementFragment()
            bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
        }
    }
    /**
     * Switching to the full view binds goNoGoCandidates directly; switching back to gos only
     * copies the list and drops the no-gos, as displayGoNoGo does.
     */
    fun initFab() {
        binding.requirementFab.setOnClickListener { view ->
            if (goNoGoExpanded) {
                goNoGoExpanded = false

                // A negated attribute in a state set means "not checked", so the icon switches to
                // its unchecked drawable; merge false replaces the current state instead of adding
                // to it.
                val stateSet = intArrayOf(-1 * android.R.attr.state_checked)

                binding.requirementFab.setImageState(stateSet, false)

                goNoGoAdapter = GoNoGoAdapter(goNoGoCandidates, this)
                binding.gonogovalidatedRecyclerView.adapter = goNoGoAdapter
                goNoGoAdapter.notifyDataSetChanged()
                binding.gonogovalidatedRecyclerView.visibility = if (goNoGoCandidates.isEmpty()) View.GONE else View.VISIBLE
                // In this branch emptyGoNoGoTv keeps whatever text it already had.
                binding.emptyGoNoGoTv.visibility = if (goNoGoCandidates.isEmpty()) View.VISIBLE else View.GONE

            } else {
                goNoGoExpanded = true

                val stateSet = intArrayOf(1 * android.R.attr.state_checked)
                binding.requirementFab.setImageState(stateSet, true)

                // Each removal shifts later items of tmpList down by one, so i - deleted is the
                // current index; for [go, no-go, no-go, go], the no-go at i=1 is removed at 1, the
                // one at i=2 is then at 1, leaving [go, go].
                val tmpList: ArrayList<NeedCandidate> = arrayListOf()
                tmpList.addAll(goNoGoCandidates)

                var i = 0
                var deleted = 0
                for (item in goNoGoCandidates) {
                    if (item.status == 5) {
                        tmpList.removeAt(i-deleted)
                        goNoGoAdapter.notifyItemRemoved(i-deleted)
                        deleted++
                    }
                    i++
                }

                // The new adapter is built on the copy, so later additions to goNoGoCandidates
                // reach it only when the list is rebuilt, which candidateUpdated does through
                // displayGoNoGo.
                goNoGoAdapter = GoNoGoAdapter(tmpList, this)
                binding.gonogovalidatedRecyclerView.adapter = goNoGoAdapter
                goNoGoAdapter.notifyDataSetChanged()

                if (tmpList.isEmpty()) {
                    binding.gonogovalidatedRecyclerView.visibility = View.GONE
                    binding.emptyGoNoGoTv.visibility = View.VISIBLE
                    binding.emptyGoNoGoTv.text = "Aucun candidat n'a été validé pour ce besoin"
                } else {
                    binding.gonogovalidatedRecyclerView.visibility = View.VISIBLE
                    binding.emptyGoNoGoTv.visibility = View.GONE
                }

            }
            // Asks the waiting-candidates list to lay out again once the decided list's visibility
            // may have changed.
            binding.requirementRecyclerView.requestLayout()
        }
    }

    /**
     * The label is plural for more than one contact and singular for one or none; each name is
     * formatted with contact_name_placeholder and followed by a space, so the text ends with a
     * space and an empty list gives an empty text.
     */
    private fun displayContacts() {
        if (associatedContacts.size > 1) {
            binding.labelRequirementContact.text = getString(R.string.requirement_contacts)
        }
        else {
            binding.labelRequirementContact.text = getString(R.string.requirement_contact)
        }

        var contactText = ""

        associatedContacts.forEach { contact ->
            contactText += getString(R.string.contact_name_placeholder, contact.firstname, contact.lastname)
            contactText += " "
        }

        binding.requirementContact.text = contactText
    }

    /**
     * A size of 0 shows no_wait_candidate, otherwise workflow_message; the adapter is reattached
     * so the horizontal list redraws from candidatesWait, then the decided list is rebuilt.
     */
    override fun displayCandidate() {
        if (candidatesWait.size <= 0 )  {
            binding.workflow.text = getString(R.string.no_wait_candidate)
        } else {
            binding.workflow.text = getString(R.string.workflow_message)
        }

        binding.requirementRecyclerView.adapter = candidatesAdapter

        displayGoNoGo()
    }

    /**
     * Always builds the gos-only view, whatever goNoGoExpanded holds: a copy of goNoGoCandidates
     * without status 5 gets a fresh adapter, and the empty text replaces the list when nothing is
     * left.
     */
    override fun displayGoNoGo() {
        binding.requirementFab.show()
        binding.requirementFab.scaleType = ImageView.ScaleType.FIT_CENTER

        var i = 0
        for (goNoGo in goNoGoCandidates) {
            if (goNoGo.status == 4) {
                goNoGoAdapter.notifyItemRemoved(i)
            }
            i++
        }

        val tmpList: ArrayList<NeedCandidate> = arrayListOf()
        tmpList.addAll(goNoGoCandidates)
        // Same index shift as in initFab: i - deleted is the position of the current item in
        // tmpList.
        i = 0
        var deleted = 0
        for (item in goNoGoCandidates) {
            if (item.status == 5) {
                tmpList.removeAt(i-deleted)
                goNoGoAdapter.notifyItemRemoved(i-deleted)
                deleted++
            }
            i++
        }

        binding.gonogovalidatedRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        goNoGoAdapter = GoNoGoAdapter(tmpList, this)
        binding.gonogovalidatedRecyclerView.adapter = goNoGoAdapter

        if (tmpList.isEmpty()) {
            binding.gonogovalidatedRecyclerView.visibility = View.GONE
            binding.emptyGoNoGoTv.visibility = View.VISIBLE
            binding.emptyGoNoGoTv.text = "Aucun candidat n'a été validé pour ce besoin"
        } else {
            binding.gonogovalidatedRecyclerView.visibility = View.VISIBLE
            binding.emptyGoNoGoTv.visibility = View.GONE
        }
    }

    /**
     * Sorting into lists happens on the calling thread and only the display is posted to the UI
     * thread; candidates are added to the lists as they stand, which are not cleared first.
     */
    fun retrieveNeedCandidate(distantNeedCandidates: ArrayList<NeedCandidate>) {
        this.distantNeedCandidates = distantNeedCandidates
        distributeCandidates()
        runOnUiThread {
            refreshCandidates()
        }
    }

    /**
     * Receives a candidate with its new status: the first waiting entry with the same id is
     * removed and its position notified, then the candidate joins goNoGoCandidates whatever its
     * status.
     */
    fun candidateUpdated(distantCandidate: NeedCandidate) {
        lateinit var candidateToRemove: NeedCandidate
        var i = 0
        for (candidate in candidatesWait) {
            if (candidate.id == distantCandidate.id) {
                candidateToRemove = candidate
                candidatesWait.remove(candidateToRemove)
                candidatesAdapter.notifyItemRemoved(i)
                // The list was modified, so iterating further would fail
                break
            }
            i++
        }

        addGoNoGoCandidate(distantCandidate)

        when(distantCandidate.status) {
            4 -> {
                // The "go" only view shows a copy of the list: it is rebuilt; the full view shows
                // the list itself, where a go is inserted at the front.
                if (goNoGoExpanded) displayGoNoGo() else goNoGoAdapter.notifyItemInserted(0)
                // The count already includes this go, since the go dialog raises it before
                // submitting; with 2 required, the second go gives 2 == 2 and the completion
                // dialog opens.
                if (isRequirementFilled()){
                    addRequirementCompleteDialog()
                }

            }
            5 -> {
                // The "go" only view leaves no-gos out; the full view shows the list itself, where
                // a no-go is appended at the end.
                if (!goNoGoExpanded) goNoGoAdapter.notifyItemInserted(goNoGoCandidates.size - 1)
            }
        }

    }

    /**
     * Equality only: a count above resources_required does not count as filled.
     */
    private fun isRequirementFilled(): Boolean {
        return availableCandidatesCount == localRequirement.resources_required
    }

    /**
     * Reads the candidate at globalPosition when the dialog opens; only a long press on the
     * confirmation button confirms.
     */
    override fun addValidationNoGoDialog() {
        val localCandidate = candidatesWait[globalPosition]
        val dialogBinding = AlertActionValidationNoGoBinding.inflate(layoutInflater)
        val dialogView = dialogBinding.root

        dialogBinding.noGoRequirementId.text = formatRequirementId(localRequirement.id)

        dialogBinding.noGoRequirementCandidateName.text = getString(R.string.candidate_name_placeholder, localCandidate.firstname, localCandidate.lastname)

        // A null or empty dateAt shows no_date instead of being formatted.
        if (localCandidate.dateAt.isNullOrEmpty()) {
            dialogBinding.noGoRequirementPresentationDate.text = getString(R.string.no_date)
        } else {
            dialogBinding.noGoRequirementPresentationDate.text = formatApiDate(localCandidate.dateAt!!)
        }

        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // Transparent window background, so only the inflated layout's own background is visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(true)

        // The theme's selectableItemBackground is stacked above the button shape in a
        // LayerDrawable, keeping the custom shape while adding touch feedback; the typed array is
        // recycled once the drawable is read.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = theme.obtainStyledAttributes(attrs)
        val selectableItemBackground = typedArray.getDrawable(0)
        typedArray.recycle()

        val layers: Array<Drawable?> = arrayOf(
            ContextCompat.getDrawable(this, R.drawable.shape_no_go_button),
            selectableItemBackground
        )
        val layerDrawable = LayerDrawable(layers)
        dialogBinding.noGoRequirementConfirmation.background = layerDrawable
        dialogBinding.noGoRequirementConfirmation.setOnLongClickListener {
            // Status 5 is set on the object held in candidatesWait; it stays in that list until
            // candidateUpdated removes it.
            localCandidate.status = 5
            alertDialog.cancel()

            presenter.submitValidation(this, localCandidate)

            true
        }

        dialogBinding.noGoRequirementCancelConfirmation.setOnClickListener {
            alertDialog.cancel()
        }

        alertDialog.show()
    }

    /**
     * Offers to raise the number of required people by one or to close the dialog.
     */
    override fun addRequirementCompleteDialog() {
        val dialogBinding = AlertActionRequirementFillBinding.inflate(layoutInflater)
        val dialogView = dialogBinding.root

        dialogBinding.requirementFillId.text = formatRequirementId(localRequirement.id)

        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(true)

        dialogBinding.addPeopleToRequirementButton.setOnClickListener {
            // localRequirement is changed before the update is sent, so isRequirementFilled uses
            // the new total immediately.
            localRequirement.resources_required += 1
            presenter.updateRequirement(this, localRequirement)

            alertDialog.cancel()
        }

        dialogBinding.closeRequirementButton.setOnClickListener {
            alertDialog.cancel()
        }

        alertDialog.show()

    }

    override fun addValidationGoDialog() {
        val localCandidate = candidatesWait[globalPosition]
        val dialogBinding = AlertActionValidationGoBinding.inflate(layoutInflater)
        val dialogView = dialogBinding.root

        // Unlike the no-go dialog, the header here is fixed text, not the requirement id.
        dialogBinding.goRequirementId.text = "Générer un Workflow d'entrée pour : "
        dialogBinding.goRequirementCandidateName.text = getString(R.string.candidate_name_placeholder, localCandidate.firstname, localCandidate.lastname)

        dialogBinding.goRequirementPresentationDate.text = if (localCandidate.dateAt.isNullOrEmpty()) getString(R.string.no_date) else formatApiDate(localCandidate.dateAt!!)

        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(true)

        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = theme.obtainStyledAttributes(attrs)
        val selectableItemBackground = typedArray.getDrawable(0)
        typedArray.recycle()

        val layers: Array<Drawable?> = arrayOf(
            ContextCompat.getDrawable(this, R.drawable.shape_go_button_selected),
            selectableItemBackground
        )
        val layerDrawable = LayerDrawable(layers)
        dialogBinding.goRequirementConfirmation.background = layerDrawable
        dialogBinding.goRequirementConfirmation.setOnLongClickListener {
            // Raised at confirmation, before submission, so the fill check in candidateUpdated
            // already includes this go.
            availableCandidatesCount += 1
            localCandidate.status = 4

            presenter.submitValidation(this, localCandidate)
            alertDialog.cancel()

            true
        }

        dialogBinding.goRequirementCancelConfirmation.setOnClickListener {
            alertDialog.cancel()
        }

        alertDialog.show()
    }

    private fun displayRequirementInfo() {
        binding.requirementActivityId.text = formatRequirementId(localRequirement.id)

        // For example, 3 required gives "x3".
        binding.candidateNeeded.text = "x" + localRequirement.resources_required

        binding.requirementActivityTitle.text = localRequirement.name

        binding.requirementDeadline.text = formatApiDate(localRequirement.deadlineAt)
        // Generic text until retrieveContacts replaces it with the names.
        binding.requirementContact.text = getString(R.string.contact)
    }

    fun retrieveFunctions(functions: ArrayList<Functions>) {
        // Joins the value fields with ", ", so "Dev" and "Test" give "Dev, Test"; an empty list
        // gives an empty string.
        val functionLabel: String = functions.joinToString(", "){ it.value }
        runOnUiThread {
            showFunctions(functionLabel)
        }
    }

    fun retrieveExpertises(expertises: ArrayList<Expertises>) {
        val expertisesLabel: String = expertises.joinToString(", "){ it.value }
        runOnUiThread {
            showExpertises(expertisesLabel)
        }
    }

    private fun showFunctions(functionsDisplay: String) {
        binding.requirementFunction.text = functionsDisplay
    }

    private fun showExpertises(expertisesDisplay: String) {
        binding.requirementExpertise.text = expertisesDisplay
    }

    /**
     * Navigation is delegated to the presenter, as in displayRequirementList.
     */
    fun displayContactList() {
        presenter.navigateToHomeContact(this)
    }

    fun displayRequirementList() {
        presenter.navigateToHomeRequirement(this)
    }

    private fun refreshContacts() {
        displayContacts()
    }

    private fun refreshCandidates() {
        displayCandidate()
    }

    /**
     * Status 2 waits in sorted order, 4 is a go and is counted, 5 is a no-go, and any other status
     * is skipped; each go is put at the front, so gos end up in reverse order of arrival while
     * no-gos keep theirs.
     */
    private fun distributeCandidates() {
        for (item: NeedCandidate in distantNeedCandidates) {
            when(item.status) {
                2 -> insertCandidateSorted(item)
                4 -> {
                    addGoNoGoCandidate(item)
                    availableCandidatesCount += 1
                }
                5 -> addGoNoGoCandidate(item)
                else -> continue
            }
        }
    }

    fun retrieveContacts(distantContacts: ArrayList<Contact>) {
        associatedContacts = distantContacts
        runOnUiThread {
            refreshContacts()
        }
    }

    /**
     * Inserts before the first candidate with a greater lastname, so equal names go after existing
     * ones; String comparison is case-sensitive by character code, so "martin" sorts after "Zola",
     * and "Dupont" into ["Bernard", "Martin"] lands at index 1.
     */
    private fun insertCandidateSorted(candidate: NeedCandidate) {
        var i = 0
        while (i < candidatesWait.size) {
            if (candidate.lastname < candidatesWait[i].lastname) {
                candidatesWait.add(i, candidate)
                return
            }
            i++
        }
        candidatesWait.add(i, candidate) // add the candidate to the end of the list
    }

    /**
     * For a no-go, returns the size after appending (one more than its index); any other status is
     * put at the front and returns 0.
     */
    private fun addGoNoGoCandidate(candidate: NeedCandidate) : Int{
        if (candidate.status == 5)  {// No-go
            goNoGoCandidates.add(candidate)
            return goNoGoCandidates.size
        } else {
            goNoGoCandidates.add(0, candidate)
        }

        return 0
    }

    /**
     * Left-pads with zeros to at least six characters: 42 gives "000042", and longer ids are
     * returned unchanged.
     */
    private fun formatRequirementId(id: Int): String {
        var result = id.toString()
        while (result.length < 6)
            result = "0$result"
        return result
    }

    /**
     * A closed requirement sends the user back to the requirement list; an open one replaces the
     * local copy, refreshes the required count and shows a toast.
     */
    fun requirementUpdated(distantRequirement: Requirement) {
        if (!distantRequirement.opened) {
            presenter.navigateToHomeRequirement(this@RequirementActivity)
        } else {
            localRequirement = distantRequirement
            binding.candidateNeeded.text = "x" + distantRequirement.resources_required
            Toast.makeText(this@RequirementActivity, "Besoin mis à jour", Toast.LENGTH_LONG).show()
        }
    }
}
