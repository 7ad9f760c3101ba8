/*
 * Tests whether the MVR tables exist and builds them in a DataStore. checkDatabase probes the
 * inquiries table with one query and reports success by whether a result set came back.
 * createDatabase drops and recreates seven tables in turn through DataStore.command: drivers,
 * inquiries, and five detail tables that each carry inquiry_id and driver_license_id to tie rows
 * to an inquiry and a driver. No keys or constraints are declared, so the schema itself does not
 * enforce these links.
 */
package k12.gcps.dmr.mvr;

import java.sql.ResultSet;

import k12.gcps.dmr.data.DataStore;

/**
 * Holds only static methods and no state; each call works on the DataStore it is given.
 */
public class DataStoreStructure {

	/**
	 * Returns false whenever DataStore.query gives null, which covers a missing inquiries table, a
	 * null connection inside the store, or any other failure of the statement.
	 */
	public static boolean checkDatabase(DataStore dataStore) {
		// On an empty table max is null, but the query still succeeds, so an empty yet existing
		// schema counts as present; the computed value itself is never read.
		ResultSet rs = dataStore.query("select max(inquiry_id)+1 as nid from inquiries");
		if (rs == null) {
			return false;
		}
		
		// A non-null result set only means the table could be queried; the rows and the other six
		// tables are not checked.
		return true;
	}

	/**
	 * Destroys any existing rows. Each drop runs before its create so that a rerun starts from
	 * empty tables; on a new store the drop fails, DataStore.command prints and logs the error and
	 * returns false, and the result is ignored. Return values of command are never checked, so
	 * creation goes on after any failed drop or create. Dates, points and counts are stored as
	 * text, and char columns come back blank-padded to their declared width, so a 7-character
	 * driver_license_id reads back with two trailing spaces.
	 */
	public static void createDatabase(DataStore dataStore) {
		
		// Remove any previous MVR tables
		dataStore.command("drop table drivers");
		
		/**
		 * Driver Table
		 * 	Contains driver information that has been retrieved from MVR inquiries.
		 */
		dataStore.command(""
				+ "create table drivers ("
				+ "    driver_license_id         char(9)          "
				+ ",agency_id                char(9)          "
				+ ",first_name               varchar(25)      "
				+ ",middle_name              varchar(20)      "
				+ ",last_name                varchar(25)      "
				+ ",birthdate                char(10)         "
				+ ",gender                   char(1)          "
				+ ",address                  varchar(40)      "
				+ ",city                     varchar(15)      "
				+ ",state                    char(2)          "
				+ ",zip                      char(10)         "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table inquiries");

		/**
		 * Inquiries Table
		 */
		dataStore.command(""
				+ "create table inquiries ("
				+ "    inquiry_id                int              "
				+ ",inquiry_timestamp        char(26)         "
				+ ",driver_license_id        char(9)          "
				+ ",first_name               varchar(25)      "
				+ ",last_name                varchar(25)      "
				+ ",birthdate                varchar(10)      "
				+ ",gender                   char(1)          "
				+ ",original_license_date    char(10)         "
				+ ",permit_status            varchar(20)      "
				+ ",license_status           varchar(20)      "
				+ ",confirmation_id          varchar(20)      "
				+ ",current_points           char(3)          "
				+ ",cdl_status               varchar(20)      "
				+ ",cdl_first_ga_date        varchar(10)      "
				+ ",dui_violations           char(3)          "
				+ ",dui_description          varchar(43)      "
				+ ",software_transaction_id  varchar(50)      "
				+ ",years_requested          char(2)          "
				+ ",return_code              char(7)          "
				+ ",return_message           clob             "
				// Driver cert info
				+ ",drv_cert_status          char(1)          "
				+ ",drv_cert_status_desc     char(13)         "
				+ ",self_cert                char(1)          "
				+ ",self_cert_desc           char(23)         "
				+ ",med_cert_rcv             char(1)          "
				+ ",med_cert_exp_date        char(10)         "
				+ ",med_var                  char(1)          "
				+ ",med_var_exp_date         char(10)         "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table citations");

		/**
		 * Citations Table
		 */
		dataStore.command(""
				+ "create table citations ("
				+ "    inquiry_id                int              "
				+ ",driver_license_id        char(9)          "
				+ ",citation_number          int              "
				+ ",accident                 char(1)          "
				+ ",accident_code            char(3)          "
				+ ",citation_description     varchar(50)      "
				+ ",citation_legal_code      varchar(12)      "
				+ ",citation_speed_actual    char(3)          "
				+ ",citation_speed_limit     char(3)          "
				+ ",commercial_vehicle       char(1)          "
				+ ",court_description        varchar(50)      "
				+ ",disposition_date         char(10)         "
				+ ",disposition_description  varchar(20)      "
				+ ",hazardous_material       char(1)          "
				+ ",jurisdiction             char(2)          "
				+ ",points                   char(3)          "
				+ ",violation_date           char(10)         "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table license_records");

		/**
		 * license_records Table
		 */
		dataStore.command(""
				+ "create table license_records ("
				+ "    inquiry_id                int              "
				+ ",driver_license_id        char(9)          "
				+ ",license_record_number    int              "
				+ ",endorsement_1            varchar(20)      "
				+ ",endorsement_2            varchar(20)      "
				+ ",endorsement_3            varchar(20)      "
				+ ",endorsement_4            varchar(20)      "
				+ ",endorsement_5            varchar(20)      "
				+ ",class                    char(2)          "
				+ ",description              varchar(20)      "
				+ ",expiration_date          varchar(10)      "
				+ ",issue_date               varchar(10)      "
				+ ",status                   varchar(15)      "
				+ ",surrender_date           varchar(10)      "
				+ ",type_code                char(3)          "
				+ ",restriction_1            varchar(20)      "
				+ ",restriction_2            varchar(20)      "
				+ ",restriction_3            varchar(20)      "
				+ ",restriction_4            varchar(20)      "
				+ ",restriction_5            varchar(20)      "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table moving_violations");

		/**
		 * moving_violations table
		 */
		dataStore.command(""
				+ "create table moving_violations ("
				+ "   inquiry_id                int              "
				+ ",driver_license_id        char(9)          "
				+ ",moving_violation_number  int              "
				+ ",total_violations         char(3)          "
				+ ",violation_description    varchar(50)      "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table withdrawal_records");

		/**
		 * withdrawal_records table
		 */
		dataStore.command(""
				+ "create table withdrawal_records ("
				+ "   inquiry_id                int              "
				+ ",driver_license_id        char(9)          "
				+ ",withdrawal_record_number int              "
				+ ",acd_code                 char(3)          "
				+ ",suspension_date          varchar(10)      "
				+ ",description              varchar(50)      "
				+ ",expiration_date          varchar(10)      "
				+ ",jurisdiction             char(2)          "
				+ ",reinstated_date          varchar(10)      "
				+ ",served_date              varchar(10)      "
				+ ",withdrawal_extent        varchar(20)      "
				+ ",withdrawal_type          varchar(20)      "
				+ ",violation_date           varchar(10)      "
				+ ")");

		// Remove any previous MVR tables
		dataStore.command("drop table medical_records");

		/**
		 * medical_records table
		 */
		dataStore.command(""
				+ "create table medical_records ("
				+ "   inquiry_id                int              "
				+ ",driver_license_id        char(9)          "
				+ ",medical_record_number    int              "
				+ ",cdl_medical_code         char(1)          "
				+ ",cdl_medical_desc         char(56)         "
				+ ")");

	}

}
