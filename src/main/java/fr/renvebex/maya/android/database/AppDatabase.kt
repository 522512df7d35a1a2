/*
 * Declares the app's Room database: the entity tables it holds, its schema version, and one DAO
 * accessor for each data area. Room generates the concrete subclass and every DAO implementation.
 * An instance comes from Room.databaseBuilder with this class, and callers reach tables only
 * through these accessors. Adding or changing any entity alters the schema, so the version must be
 * raised together with a migration or a destructive fallback.
 */
package fr.renvebex.maya.android.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.contact.ReminderAttendees
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.contact.Report
import fr.renvebex.maya.android.data.contact.ReportFile
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.customer.Group
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.data.relation.ContactNeed
import fr.renvebex.maya.android.database.dao.AddressDao
import fr.renvebex.maya.android.database.dao.AgencyDao
import fr.renvebex.maya.android.database.dao.AppointmentDao
import fr.renvebex.maya.android.database.dao.AttendeesDao
import fr.renvebex.maya.android.database.dao.CommentDao
import fr.renvebex.maya.android.database.dao.CompanyDao
import fr.renvebex.maya.android.database.dao.ContactDao
import fr.renvebex.maya.android.database.dao.ContactNeedDao
import fr.renvebex.maya.android.database.dao.DepartmentDao
import fr.renvebex.maya.android.database.dao.EventDao
import fr.renvebex.maya.android.database.dao.ExpertiseDao
import fr.renvebex.maya.android.database.dao.FunctionDao
import fr.renvebex.maya.android.database.dao.GroupDao
import fr.renvebex.maya.android.database.dao.HistoryListDao
import fr.renvebex.maya.android.database.dao.NeedCandidateDao
import fr.renvebex.maya.android.database.dao.PhoneNumbersDao
import fr.renvebex.maya.android.database.dao.ReminderAttendeesDao
import fr.renvebex.maya.android.database.dao.ReminderDao
import fr.renvebex.maya.android.database.dao.ReportDao
import fr.renvebex.maya.android.database.dao.ReportFileDao
import fr.renvebex.maya.android.database.dao.RequirementDao
import fr.renvebex.maya.android.database.dao.UserDao
import fr.renvebex.maya.android.utils.ListStringConverter

/**
 * Each listed class becomes a table. ContactNeed is a join table whose foreign keys point at
 * Contact and Requirement, so both must stay in this list. Room compares version 8 with the
 * version stored on the device, and a higher number with no matching migration makes opening fail
 * unless a destructive fallback is set.
 */
@Database(entities = [Contact::class, PhoneNumber::class, Requirement::class,
    NeedCandidate::class, Group::class, Company::class,
    AppointmentItem::class, CommentItem::class, Department::class,
    EventItem::class, ReminderItem::class, HistoryList::class, Agency::class,
    Attendees::class, ReminderAttendees::class, Address::class, User::class,
    ContactNeed::class, Functions::class, Expertises::class, Report::class,
    ReportFile::class], version = 8)
/**
 * The converters in ListStringConverter apply to all entities and DAOs of this database, so any
 * field type they handle is stored without annotations on each field.
 */
@TypeConverters(ListStringConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract and implemented by Room at build time; a DAO that is not listed
     * here cannot be reached through this database.
     */
    abstract fun contactDao(): ContactDao
    abstract fun phoneNumbersDao(): PhoneNumbersDao
    abstract fun requirementDao(): RequirementDao
    abstract fun needCandidateDao(): NeedCandidateDao
    abstract fun groupDao(): GroupDao
    abstract fun companyDao(): CompanyDao
    abstract fun appointmentDao(): AppointmentDao
    abstract fun commentDao(): CommentDao
    abstract fun departmentDao(): DepartmentDao
    abstract fun eventDao(): EventDao
    abstract fun reminderDao(): ReminderDao
    abstract fun historyListDao(): HistoryListDao
    abstract fun agencyDao(): AgencyDao
    abstract fun attendeesDao(): AttendeesDao
    abstract fun reminderAttendeesDao(): ReminderAttendeesDao
    abstract fun addressDao(): AddressDao
    abstract fun userDao(): UserDao
    /**
     * Works on the contactNeed join table, whose rows must reference existing contacts and
     * requirements.
     */
    abstract fun contactNeedDao(): ContactNeedDao
    abstract fun functionsDao(): FunctionDao
    abstract fun expertisesDao(): ExpertiseDao
    abstract fun reportDao(): ReportDao
    abstract fun reportFileDao(): ReportFileDao
}
