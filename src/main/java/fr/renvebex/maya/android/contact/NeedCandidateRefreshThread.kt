/*
 * Runs the repository's local candidate lookup for requirementId on its own thread.
 */
package fr.renvebex.maya.android.contact

class NeedCandidateRefreshThread(private val presenter: ContactPresenter, private val requirementId: Int): Thread() {
    override fun run() {
        presenter.repository.getLocalCandidatesByRequirementId(requirementId, presenter.db)
    }
}
