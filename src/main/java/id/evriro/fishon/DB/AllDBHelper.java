/*
 * Keeps a local SQLite table of port records (id, name, kota, provinsi) and answers list and
 * substring-search queries over it as Pelabuhan objects. The framework calls onCreate the first
 * time a database is opened; it builds the table from the PelabuhanTable constants and fills it in
 * a single INSERT through dbSeed. Whenever the stored version differs from DATABASE_VERSION, in
 * either direction, the table is dropped and rebuilt, so any rows written at run time are
 * discarded. searchPelabuhan and getAll both open the database on demand and map each cursor row
 * to a Pelabuhan by column name.
 */
package id.evriro.fishon.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import id.evriro.fishon.entity.Pelabuhan;

import java.util.ArrayList;

/**
 * The database is opened lazily, so the first call to getReadableDatabase from searchPelabuhan or
 * getAll is what triggers onCreate, onUpgrade or onDowngrade.
 */
public class AllDBHelper extends SQLiteOpenHelper {

    /**
     * Changing this on an installed app sends the existing file through onUpgrade (if raised) or
     * onDowngrade (if lowered), and both wipe and reseed the pelabuhan table. Any change to the
     * PelabuhanTable constants or to the seed needs a new value here, because onCreate never runs
     * again on a database that already exists.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * File name of the database inside the app's private database directory; changing it makes the
     * helper create and seed a brand-new file rather than upgrade the old one.
     */
    public static final String DATABASE_NAME = "fishon.db";

    /**
     * _id declared INTEGER PRIMARY KEY becomes the SQLite rowid, so dbSeed's explicit ids must be
     * unique. The column order here (name, provinsi, kota) differs from the order dbSeed and the
     * Pelabuhan constructor use (name, kota, provinsi), which is why every insert and read names
     * its columns instead of relying on position.
     */
    private static final String SQL_CREATE_PELABUHAN = "CREATE TABLE " + PelabuhanTable.TABLE_NAME + " (" +
            PelabuhanTable._ID + " INTEGER PRIMARY KEY," +
            PelabuhanTable.COLUMN_NAME_NAME + " TEXT," +
            PelabuhanTable.COLUMN_NAME_PROVINSI + " TEXT, " +
            PelabuhanTable.COLUMN_NAME_KOTA + " TEXT )";

    /**
     * IF EXISTS lets onUpgrade run even when the table was never created, so the drop cannot fail
     * on a half-initialised file.
     */
    private static final String SQL_DELETE_PELABUHAN = "DROP TABLE IF EXISTS " + PelabuhanTable.TABLE_NAME;

    /**
     * Passing null as the cursor factory gives the default cursors that searchPelabuhan and getAll
     * read from.
     */
    public AllDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The CREATE statement has no IF NOT EXISTS, so it succeeds only on an empty database or
        // after onUpgrade has dropped the table.
        db.execSQL(SQL_CREATE_PELABUHAN);

        // Seeding must follow the CREATE because the INSERT targets the new table.
        // SQLiteOpenHelper runs onCreate inside a transaction, so if the seed throws, the table
        // creation is rolled back too and the version is not recorded, and the next open retries
        // both steps.
        dbSeed(db);
    }

    /**
     * Runs when the stored version is lower than DATABASE_VERSION. This reruns the CREATE and the
     * seed after dropping the pelabuhan table, instead of migrating it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop has to come first: onCreate issues a plain CREATE TABLE and a seed with fixed
        // primary keys, and both would fail against the old table.
        db.execSQL(SQL_DELETE_PELABUHAN);
        onCreate(db);
    }

    /**
     * The base SQLiteOpenHelper throws when the stored version is newer than DATABASE_VERSION.
     * Overriding it here means a downgrade also drops and reseeds the table instead of failing to
     * open.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are passed on but ignored, so every version change, whatever
        // its direction, ends in the same rebuild.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The seed is issued as one statement, so it either inserts every row or none. Because each
     * row carries a fixed _id under a primary key, calling this on a table that already holds
     * those ids fails with a constraint error. Its only safe caller is onCreate, right after the
     * table is created empty.
     */
    public void dbSeed(SQLiteDatabase db) {

        // The column list is written out as _id, name, kota, provinsi, so each tuple below is read
        // in that order: ('Sinabang','SIMEULUE','NAD') stores Sinabang as name, SIMEULUE as kota
        // and NAD as provinsi. Reordering the tuples' values without changing this list would swap
        // kota and provinsi in the stored rows. A new row needs an _id not used by any other
        // tuple, or the whole statement is rejected.
        db.execSQL("INSERT INTO "+ PelabuhanTable.TABLE_NAME +" (" + PelabuhanTable._ID + ", " + PelabuhanTable.COLUMN_NAME_NAME+ ", " + PelabuhanTable.COLUMN_NAME_KOTA + ", " + PelabuhanTable.COLUMN_NAME_PROVINSI+ "  ) VALUES " +
                "(1,'Sinabang','SIMEULUE','NAD')\n" +
                ",(2,'Singkil','ACEH SINGKIL','NAD')\n" +
                ",(3,'Tapaktuan','ACEH SELATAN','NAD')\n" +
                ",(4,'Meulaboh','ACEH BARAT','NAD')\n" +
                ",(5,'Malahayati','ACEH BESAR','NAD')\n" +
                ",(6,'Susoh','ACEH BARAT DAYA','NAD')\n" +
                ",(7,'Calang','ACEH JAYA','NAD')\n" +
                ",(8,'DERMAGA DISTRIK NAVIGASI SABANG','SABANG','NAD')\n" +
                ",(9,'Penyeberangan Balohan','SABANG','NAD')\n" +
                ",(10,'PERTAMINA SABANG','SABANG','NAD')\n" +
                ",(11,'PT.PERIKANAN SAMUDRA BESAR-SABANG','SABANG','NAD')\n" +
                ",(12,'Sabang','SABANG','NAD')\n" +
                ",(13,'TNI AL SABANG','SABANG','NAD')\n" +
                ",(14,'Kuala Langsa','LANGSA','NAD')\n" +
                ",(15,'Lhokseumawe','LHOKSEUMAWE','NAD')\n" +
                ",(16,'Gunung Sitoli','NIAS','Sumut')\n" +
                ",(17,'Lahewa','NIAS','Sumut')\n" +
                ",(18,'PERTAMINA GUNUNG SITOLI','NIAS','Sumut')\n" +
                ",(19,'Sikara-kara','MANDAILING NATAL','Sumut')\n" +
                ",(20,'Leidong','LABUHAN BATU','Sumut')\n" +
                ",(21,'Sei Berombang','LABUHAN BATU','Sumut')\n" +
                ",(22,'Pangkalan Susu','LANGKAT','Sumut')\n" +
                ",(23,'Pelabuhan Tanjung Pura','LANGKAT','Sumut')\n" +
                ",(24,'Tanjung Tiram','LANGKAT','Sumut')\n" +
                ",(25,'Tello','NIAS SELATAN','Sumut')\n" +
                ",(26,'Pelabuhan Pantai Cermin','SERDANG BEDAGAI','Sumut')\n" +
                ",(27,'Tanjung Beringin','SERDANG BEDAGAI','Sumut')\n" +
                ",(28,'Kuala Tanjung','BATU BARA','Sumut')\n" +
                ",(29,'Pangkalan Dodek','BATU BARA','Sumut')\n" +
                ",(30,'Perikanan Sibolga','SIBOLGA','Sumut')\n" +
                ",(31,'PERTAMINA SIBOLGA','SIBOLGA','Sumut')\n" +
                ",(32,'Sibolga','SIBOLGA','Sumut')\n" +
                ",(33,'Tanjung Balai Asahan','TANJUNG BALAI','Sumut')\n" +
                ",(34,'Belawan','MEDAN','Sumut')\n" +
                ",(35,'Belawan Container Terminal','MEDAN','Sumut')\n" +
                ",(36,'PT.TJIPTA RIMBA DJAYA','MEDAN','Sumut')\n" +
                ",(37,'Bake','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(38,'Muara Siberut','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(39,'Muara Sikabaluan','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(40,'Sikakap','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(41,'Siuban','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(42,'Tua Pejat','KEPULAUAN MENTAWAI','Sumut')\n" +
                ",(43,'Air Bangis','PASAMAN BARAT','Sumut')\n" +
                ",(44,'PT.TAMBANG BATU BARA TELUK BAYUR (Dermaga Teluk Bayur)','PADANG','Sumut')\n" +
                ",(45,'Teluk Bayur','PADANG','Sumut')\n" +
                ",(46,'Rengat','INDRAGIRI HULU','RIAU')\n" +
                ",(47,'Kuala Enok','INDRAGIRI HILIR','RIAU')\n" +
                ",(48,'PT.BHUMIREKSA NUSASEJATI','INDRAGIRI HILIR','RIAU')\n" +
                ",(49,'PT.PULAU SAMBU GUNTUNG2','INDRAGIRI HILIR','RIAU')\n" +
                ",(50,'Sungai Guntung','INDRAGIRI HILIR','RIAU')\n" +
                ",(51,'Tembilahan','INDRAGIRI HILIR','RIAU')\n" +
                ",(52,'Perawang','S I A K','RIAU')\n" +
                ",(53,'Bengkalis','BENGKALIS','RIAU')\n" +
                ",(54,'Sei Pakning','BENGKALIS','RIAU')\n" +
                ",(55,'Selat Panjang','BENGKALIS','RIAU')\n" +
                ",(56,'Bagan Siapi-api','ROKAN HILIR','RIAU')\n" +
                ",(57,'Panipahan','ROKAN HILIR','RIAU')\n" +
                ",(58,'Pekan Baru','PEKANBARU','RIAU')\n" +
                ",(59,'Dumai','D U M A I','RIAU')\n" +
                ",(60,'Kuala Mendahara','TANJUNG JABUNG TIMUR','JAMBI')\n" +
                ",(61,'Kuala Tungkal','TANJUNG JABUNG BARAT','JAMBI')\n" +
                ",(62,'Jambi','JAMBI','JAMBI')\n" +
                ",(63,'Sungai Lumpur','OGAN KOMERING ILIR','Sumsel')\n" +
                ",(64,'Palembang/Boom Baru','PALEMBANG','Sumsel')\n" +
                ",(65,'PT.BATU BARA KERTA PATI (Dermaga Kertapati)','PALEMBANG','Sumsel')\n" +
                ",(66,'Melakoni Enggano','BENGKULU UTARA','BENGKULU')\n" +
                ",(67,'Bintuhan','KAUR','BENGKULU')\n" +
                ",(68,'Bengkulu','BENGKULU','BENGKULU')\n" +
                ",(69,'KotaAgung','TANGGAMUS','LAMPUNG')\n" +
                ",(70,'PT.TAMBANG BATU BARA TARAHAN (Pelabuhan Tarahan)','LAMPUNG SELATAN','LAMPUNG')\n" +
                ",(71,'Widuri Terminal','LAMPUNG TIMUR','LAMPUNG')\n" +
                ",(72,'Mesuji','TULANGBAWANG','LAMPUNG')\n" +
                ",(73,'Panjang','BANDAR LAMPUNG','LAMPUNG')\n" +
                ",(74,'Teluk Betung','BANDAR LAMPUNG','LAMPUNG')\n" +
                ",(75,'PT.SAWINDO KENCANA','BANGKA','Kep.Bangka Belitung')\n" +
                ",(76,'Tanjung Pandan','BELITUNG','Kep.Bangka Belitung')\n" +
                ",(77,'Muntok','BANGKA BARAT','Kep.Bangka Belitung')\n" +
                ",(78,'PT.PAS MARITIM (PT. Exspan Marine Terminal)','BANGKA BARAT','Kep.Bangka Belitung')\n" +
                ",(79,'PT.TIMAH BANGKA','BANGKA BARAT','Kep.Bangka Belitung')\n" +
                ",(80,'Sadai','BANGKA SELATAN','Kep.Bangka Belitung')\n" +
                ",(81,'Toboali','BANGKA SELATAN','Kep.Bangka Belitung')\n" +
                ",(82,'Manggar','BELITUNG TIMUR','Kep.Bangka Belitung')\n" +
                ",(83,'Pangkalbalam','PANGKAL PINANG','Kep.Bangka Belitung')\n" +
                ",(84,'Moro','91','Kep.Bangka Belitung')\n" +
                ",(85,'PT.TAMBANG TIMAH KUNDUR','KARIMUN','Kep Riau')\n" +
                ",(86,'Tanjung Balai Karimun','KARIMUN','Kep Riau')\n" +
                ",(87,'Tanjung Batu Kundur','KARIMUN','Kep Riau')\n" +
                ",(88,'Kijang','BINTAN','Kep Riau')\n" +
                ",(89,'PT.ANTAM Tbk BAUKSIT KIJANG','BINTAN','Kep Riau')\n" +
                ",(90,'Tanjung Uban','BINTAN','Kep Riau')\n" +
                ",(92,'Batu Ampar','B A T A M','Kep Riau')\n" +
                ",(93,'Kabil','B A T A M','Kep Riau')\n" +
                ",(94,'Nongsa','B A T A M','Kep Riau')\n" +
                ",(95,'PERTAMINA SAMBU/PSB','B A T A M','Kep Riau')\n" +
                ",(96,'Pulau Sambu/Pulau Lumba','B A T A M','Kep Riau')\n" +
                ",(97,'Sekupang (Internasional Sekupang)','B A T A M','Kep Riau')\n" +
                ",(98,'Sri Payung Batu Anam','TANJUNG PINANG','Kep Riau')\n" +
                ",(99,'Tanjung Pinang (Sri Bintan Pura)','TANJUNG PINANG','Kep Riau')\n" +
                ",(100,'CNOOC 114 Terminal','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(101,'Dermaga Pulau Sepa','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(102,'Pelabuhan Pulau Bira','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(103,'PT.BUANA BINTANG SAMUDRA','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(104,'PT.EKA GLOBAL BUANA','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(105,'Pulau Bidadari','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(106,'Pulau Kotok Timur','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(107,'Pulau Matahari','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(108,'Pulau Pantara','KEPULAUAN SERIBU','DKI JAKARTA')\n" +
                ",(109,'Jakarta International Container','JAKARTA UTARA','DKI JAKARTA')\n" +
                ",(110,'Kalibaru','JAKARTA UTARA','DKI JAKARTA')\n" +
                ",(111,'Pelabuhan Perikanan Nizamzachman','JAKARTA UTARA','DKI JAKARTA')\n" +
                ",(112,'Sunda Kelapa','JAKARTA UTARA','DKI JAKARTA')\n" +
                ",(113,'Tanjung Priok','JAKARTA UTARA','DKI JAKARTA')\n" +
                ",(114,'Pangandaran','CIAMIS','JAWA BARAT')\n" +
                ",(115,'Astanajayapura','CIREBON','JAWA BARAT')\n" +
                ",(116,'Bondet','CIREBON','JAWA BARAT')\n" +
                ",(117,'Brondong Indramayu','CIREBON','JAWA BARAT')\n" +
                ",(118,'Gebang','CIREBON','JAWA BARAT')\n" +
                ",(119,'Dadap Juntiyuat Indramayus','INDRAMAYU','JAWA BARAT')\n" +
                ",(120,'Indramayu','INDRAMAYU','JAWA BARAT')\n" +
                ",(121,'PERTAMINA BALONGAN','INDRAMAYU','JAWA BARAT')\n" +
                ",(122,'Arjuna Terminal','KARAWANG','JAWA BARAT')\n" +
                ",(123,'Cirebon','CIREBON','JAWA BARAT')\n" +
                ",(124,'PT.ANTAM Tbk UP PASIR BASI CILACAP','CILACAP','JAWA TENGAH')\n" +
                ",(125,'Tanjung Intan','CILACAP','JAWA TENGAH')\n" +
                ",(126,'Rembang','REMBANG','JAWA TENGAH')\n" +
                ",(127,'Juwana','PATI','JAWA TENGAH')\n" +
                ",(128,'Jepara','JEPARA','JAWA TENGAH')\n" +
                ",(129,'PT.KAYU LAPIS INDONESIA','KENDAL','JAWA TENGAH')\n" +
                ",(130,'Batang','BATANG','JAWA TENGAH')\n" +
                ",(131,'Brebes','BREBES','JAWA TENGAH')\n" +
                ",(132,'PERTAMINA upms IV (tanjung emas)','SEMARANG','JAWA TENGAH')\n" +
                ",(133,'PT.DWIMATAMA MULTIKARSA','SEMARANG','JAWA TENGAH')\n" +
                ",(134,'PT.SRIBOGA RATU RAYA','SEMARANG','JAWA TENGAH')\n" +
                ",(135,'Tanjung Emas','SEMARANG','JAWA TENGAH')\n" +
                ",(136,'Pekalongan','PEKALONGAN','JAWA TENGAH')\n" +
                ",(137,'Tegal','TEGAL','JAWA TENGAH')\n" +
                ",(138,'Tegal','TEGAL','JAWA TENGAH')\n" +
                ",(139,'PT.PUPUK SRIWIJAYA','BANYUWANGI','JAWA TIMUR')\n" +
                ",(140,'Tanjung Wangi','BANYUWANGI','JAWA TIMUR')\n" +
                ",(141,'Besuki','SITUBONDO','JAWA TIMUR')\n" +
                ",(142,'Kalbut','SITUBONDO','JAWA TIMUR')\n" +
                ",(143,'Mimbo','SITUBONDO','JAWA TIMUR')\n" +
                ",(144,'Panarukan','SITUBONDO','JAWA TIMUR')\n" +
                ",(145,'Pasir Putih','SITUBONDO','JAWA TIMUR')\n" +
                ",(146,'Kalibuntu','PROBOLINGGO','JAWA TIMUR')\n" +
                ",(147,'PLTU PT.Paiton Energy','PROBOLINGGO','JAWA TIMUR')\n" +
                ",(148,'Lekok','PASURUAN','JAWA TIMUR')\n" +
                ",(149,'PERTAMINA JOB PETROCHINA','TUBAN','JAWA TIMUR')\n" +
                ",(150,'PT.PACIFIC PETROCHEMICAL INDOTAMA','TUBAN','JAWA TIMUR')\n" +
                ",(151,'PT.SEMEN GRESIK TUBAN','TUBAN','JAWA TIMUR')\n" +
                ",(152,'Brondong','LAMONGAN','JAWA TIMUR')\n" +
                ",(153,'Perikanan Nusantara Borondong','LAMONGAN','JAWA TIMUR')\n" +
                ",(154,'Bawean','GRESIK','JAWA TIMUR')\n" +
                ",(155,'Pelabuhan Gresik','GRESIK','JAWA TIMUR')\n" +
                ",(156,'PT.PETROKIMIA GRESIK','GRESIK','JAWA TIMUR')\n" +
                ",(157,'Telaga Biru','BANGKALAN','JAWA TIMUR')\n" +
                ",(158,'Wilayah kerja pelabuhan sepuluh','BANGKALAN','JAWA TIMUR')\n" +
                ",(159,'Wilayah kerja sampang','SAMPANG','JAWA TIMUR')\n" +
                ",(160,'Branta','PAMEKASAN','JAWA TIMUR')\n" +
                ",(161,'Pasean','PAMEKASAN','JAWA TIMUR')\n" +
                ",(162,'Kalianget','SUMENEP','JAWA TIMUR')\n" +
                ",(163,'Kangean','SUMENEP','JAWA TIMUR')\n" +
                ",(164,'Masalembo','SUMENEP','JAWA TIMUR')\n" +
                ",(165,'Pengerungan','SUMENEP','JAWA TIMUR')\n" +
                ",(166,'PT.Garam Kalianget','SUMENEP','JAWA TIMUR')\n" +
                ",(167,'Sapudi','SUMENEP','JAWA TIMUR')\n" +
                ",(168,'Sepekan','SUMENEP','JAWA TIMUR')\n" +
                ",(169,'Probolinggo','PROBOLINGGO','JAWA TIMUR')\n" +
                ",(170,'Pasuruan','PASURUAN','JAWA TIMUR')\n" +
                ",(171,'Pelabuhan Tanjung Perak','SURABAYA','JAWA TIMUR')\n" +
                ",(172,'Labuhan','PANDEGLANG','BANTEN')\n" +
                ",(173,'Pulau Pabelokan','TANGERANG','BANTEN')\n" +
                ",(174,'Bojonegoro','SERANG','BANTEN')\n" +
                ",(175,'PT.GT.PETROCHEM INDUSTRI Tbk DIVISI KIMIA','SERANG','BANTEN')\n" +
                ",(176,'Banten','CILEGON','BANTEN')\n" +
                ",(177,'PT.BAYER URETHANGS IND','CILEGON','BANTEN')\n" +
                ",(178,'PT.POWER INDONESIA (PLTU SEKTOR SURALAYA)','CILEGON','BANTEN')\n" +
                ",(179,'Karangatu','SERANG','BANTEN')\n" +
                ",(180,'Kusamba','KLUNGKUNG','BALI')\n" +
                ",(181,'Lembongan','KLUNGKUNG','BALI')\n" +
                ",(182,'Nusa Penida','KLUNGKUNG','BALI')\n" +
                ",(183,'Buleleng','BULELENG','BALI')\n" +
                ",(184,'Celukan Bawang','BULELENG','BALI')\n" +
                ",(185,'Benoa','DENPASAR','BALI')\n" +
                ",(186,'Sanur','DENPASAR','BALI')\n" +
                ",(187,'Bangsal Pemenang','LOMBOK BARAT','NTB')\n" +
                ",(188,'Tanjung','LOMBOK BARAT','NTB')\n" +
                ",(189,'Labuhan Haji','LOMBOK TIMUR','NTB')\n" +
                ",(190,'Lombok','LOMBOK TIMUR','NTB')\n" +
                ",(191,'Tanjung Luar','LOMBOK TIMUR','NTB')\n" +
                ",(192,'Badas','SUMBAWA','NTB')\n" +
                ",(193,'Labuhan Alas','SUMBAWA','NTB')\n" +
                ",(194,'Calabai','DOMPU','NTB')\n" +
                ",(195,'Sape','BIMA','NTB')\n" +
                ",(196,'Benete','SUMBAWA BARAT','NTB')\n" +
                ",(197,'Labuhan Lalar','SUMBAWA BARAT','NTB')\n" +
                ",(198,'Bima','BIMA','NTB')\n" +
                ",(199,'Waingapu','SUMBA TIMUR','NTB')\n" +
                ",(200,'Atapupu','BELU','NTB')\n" +
                ",(201,'Baranusa/Kalabahi','ALOR','NTB')\n" +
                ",(202,'Larantuka','FLORES TIMUR','NTB')\n" +
                ",(203,'Maumere','SIKKA','NTB')\n" +
                ",(204,'Ende','ENDE','NTB')\n" +
                ",(205,'Reo','MANGGARAI','NTB')\n" +
                ",(206,'Baa-Rote','ROTE NDAO','NTB')\n" +
                ",(207,'Labuan Bajo','MANGGARAI BARAT','NTB')\n" +
                ",(208,'Waikelo','SUMBA BARAT DAYA','NTB')\n" +
                ",(209,'Tenau','KUPANG','NTB')\n" +
                ",(210,'Merbau-Paloh','SAMBAS','Kalbar')\n" +
                ",(211,'Sintete','SAMBAS','Kalbar')\n" +
                ",(212,'Kedawangan','KETAPANG','Kalbar')\n" +
                ",(213,'Ketapang','KETAPANG','Kalbar')\n" +
                ",(214,'Telok Melano','KAYONG UTARA','Kalbar')\n" +
                ",(215,'Telok Air','KUBU RAYA','Kalbar')\n" +
                ",(216,'Pontianak','PONTIANAK','Kalbar')\n" +
                ",(217,'Singkawang','SINGKAWANG','Kalbar')\n" +
                ",(218,'Kumai','KOTAWARINGIN BARAT','Kalteng')\n" +
                ",(219,'Pangkalan Bun','KOTAWARINGIN BARAT','Kalteng')\n" +
                ",(220,'Sampit','KOTAWARINGIN TIMUR','Kalteng')\n" +
                ",(221,'Samuda','KOTAWARINGIN TIMUR','Kalteng')\n" +
                ",(222,'Pulau Pisau','KAPUAS','Kalteng')\n" +
                ",(223,'Kuala Pembuang','SERUYAN','Kalteng')\n" +
                ",(224,'Pegatan Mendawai','KATINGAN','Kalteng')\n" +
                ",(225,'Rambang Palangkaraya','PALANGKA RAYA','Kalteng')\n" +
                ",(226,'Gunung Batu Besar','KOTA BARU','Kalteng')\n" +
                ",(227,'Kotabaru','KOTA BARU','Kalteng')\n" +
                ",(228,'PT.ARUTMIN INDONESIA','KOTA BARU','Kalteng')\n" +
                ",(229,'Batu Licin','TANAH BUMBU','Kalteng')\n" +
                ",(230,'Trisakti – Banjarmasin','BANJARMASIN','Kalteng')\n" +
                ",(231,'Tanah Grogot','PASIR','Kaltim')\n" +
                ",(232,'Kuala Samboja','KUTAI KARTANEGARA','Kaltim')\n" +
                ",(233,'Tanjung Santan','KUTAI KARTANEGARA','Kaltim')\n" +
                ",(234,'Sangkulirang','KUTAI TIMUR','Kaltim')\n" +
                ",(235,'Suaran Jetty','BERAU','Kaltim')\n" +
                ",(236,'Tanjung Redep','BERAU','Kaltim')\n" +
                ",(237,'Bunyu','BULUNGAN','Kaltim')\n" +
                ",(238,'Tanjung Selor','BULUNGAN','Kaltim')\n" +
                ",(239,'Nunukan','NUNUKAN','Kaltim')\n" +
                ",(240,'Sungai Nyamuk','NUNUKAN','Kaltim')\n" +
                ",(241,'Balikpapan','BALIKPAPAN','Kaltim')\n" +
                ",(242,'Samarinda','SAMARINDA','Kaltim')\n" +
                ",(243,'Pertamina LNG Badak','BONTANG','Kaltim')\n" +
                ",(244,'PT.PUPUK KALTIM BONTANG','BONTANG','Kaltim')\n" +
                ",(245,'Tahuna','KEPULAUAN SANGIHE','Sulut')\n" +
                ",(246,'Lirung','KEPULAUAN TALAUD','Sulut')\n" +
                ",(247,'Pelanuhan Likupang','MINAHASA UTARA','Sulut')\n" +
                ",(248,'Labuan Uki','BOLAANG MONGONDOW UTARA','Sulut')\n" +
                ",(249,'Ulu Siau','SIAU TAGULANDANG BIARO','Sulut')\n" +
                ",(250,'Manado','MANADO','Sulut')\n" +
                ",(251,'Bitung','BITUNG','Sulut')\n" +
                ",(252,'Banggai','BANGGAI KEPULAUAN','Sulteng')\n" +
                ",(253,'Bunta','BANGGAI','Sulteng')\n" +
                ",(254,'Luwuk','BANGGAI','Sulteng')\n" +
                ",(255,'Kolonodale','MOROWALI','Sulteng')\n" +
                ",(256,'Poso','POSO','Sulteng')\n" +
                ",(257,'Pantoloan','DONGGALA','Sulteng')\n" +
                ",(258,'Parigi','DONGGALA','Sulteng')\n" +
                ",(259,'Toli-toli','DONGGALA','Sulteng')\n" +
                ",(260,'Wani','DONGGALA','Sulteng')\n" +
                ",(261,'Leok','BUOL','Sulteng')\n" +
                ",(262,'Lokodidi','BUOL','Sulteng')\n" +
                ",(263,'Paleleh','BUOL','Sulteng')\n" +
                ",(264,'Moutong','PARIGI MOUTONG','Sulteng')\n" +
                ",(265,'Ampana','TOJO UNA-UNA','Sulteng')\n" +
                ",(266,'Selayar (Benteng)','SELAYAR','Sulsel')\n" +
                ",(267,'Jeneponto','JENEPONTO','Sulsel')\n" +
                ",(268,'Sinjai','SINJAI','Sulsel')\n" +
                ",(269,'SEMEN TONASA','PANGKAJENE DAN KEPULAUAN','Sulsel')\n" +
                ",(270,'Awerange','BARRU','Sulsel')\n" +
                ",(271,'Siwa','SIDENRENG RAPPANG','Sulsel')\n" +
                ",(272,'Makassar','MAKASSAR','Sulsel')\n" +
                ",(273,'Paotere','MAKASSAR','Sulsel')\n" +
                ",(274,'Parepare','PARE-PARE','Sulsel')\n" +
                ",(275,'Palopo','PALOPO','Sulsel')\n" +
                ",(276,'Raha','MUNA','Sulteng')\n" +
                ",(277,'Kolaka','KOLAKA','Sulteng')\n" +
                ",(278,'PT.ANTAM UBPN Operasi Pomala','KOLAKA','Sulteng')\n" +
                ",(279,'Langgara','KONAWE SELATAN','Sulteng')\n" +
                ",(280,'Pelabuhan Nusantara Kendari','KENDARI','Sulteng')\n" +
                ",(281,'Bau-Bau','BAU-BAU','Sulteng')\n" +
                ",(282,'Kwandang','GORONTALO UTARA','GORONTALO')\n" +
                ",(283,'Gorontalo','GORONTALO','GORONTALO')\n" +
                ",(284,'Belang-Belang','MAJENE','Sulbar')\n" +
                ",(285,'Majene','MAJENE','Sulbar')\n" +
                ",(286,'Mamuju','MAJENE','Sulbar')\n" +
                ",(287,'Polewali','POLEWALI MANDAR','Sulbar')\n" +
                ",(288,'PT.UNGGUL WIDYA TEHNOLOGI LESTARI','MAMUJU UTARA','Sulbar')\n" +
                ",(289,'Tanjung Bakau','MAMUJU UTARA','Sulbar')\n" +
                ",(290,'Saumlaki','MALUKU TENGGARA BARAT','MALUKU')\n" +
                ",(291,'Amahai','MALUKU TENGAH','MALUKU')\n" +
                ",(292,'Banda Naira','MALUKU TENGAH','MALUKU')\n" +
                ",(293,'Tulehu','MALUKU TENGAH','MALUKU')\n" +
                ",(294,'Wahai','MALUKU TENGAH','MALUKU')\n" +
                ",(295,'Namilea (Namlea)','BURU','MALUKU')\n" +
                ",(296,'Dobo','KEPULAUAN ARU','MALUKU')\n" +
                ",(297,'Waisarisa','SERAM BAGIAN BARAT','MALUKU')\n" +
                ",(298,'Waisarissa','SERAM BAGIAN BARAT','MALUKU')\n" +
                ",(299,'Ambon','AMBON','MALUKU')\n" +
                ",(300,'DUKS PERIKANAN NUSANTARA TUAL','TUAL','MALUKU')\n" +
                ",(301,'Penyeberangan Tual','TUAL','MALUKU')\n" +
                ",(302,'PT.THENGSHING (TING SHEEN) BANDA SEJAHTERA','TUAL','MALUKU')\n" +
                ",(303,'Tual','TUAL','MALUKU')\n" +
                ",(304,'PT.ANTAM UBPN GEE & BULI','HALMAHERA TENGAH','MALUKU UTARA')\n" +
                ",(305,'Sanana','KEPULAUAN SULA','MALUKU UTARA')\n" +
                ",(306,'Labuha','HALMAHERA SELATAN','MALUKU UTARA')\n" +
                ",(307,'Wil.Kerja Pel.Saketa','HALMAHERA SELATAN','MALUKU UTARA')\n" +
                ",(308,'Bere-bere','HALMAHERA UTARA','MALUKU UTARA')\n" +
                ",(309,'Daruba','HALMAHERA UTARA','MALUKU UTARA')\n" +
                ",(310,'Tobelo','HALMAHERA UTARA','MALUKU UTARA')\n" +
                ",(311,'Gebe','HALMAHERA TIMUR','MALUKU UTARA')\n" +
                ",(312,'Maffa','HALMAHERA TIMUR','MALUKU UTARA')\n" +
                ",(313,'PT.ANTAM UBPN Operasi Gebe','HALMAHERA TIMUR','MALUKU UTARA')\n" +
                ",(314,'Achmad Yani – Ternate','TERNATE','MALUKU UTARA')\n" +
                ",(315,'Gita/Payahe','TIDORE KEPULAUAN','MALUKU UTARA')\n" +
                ",(316,'Soasio','TIDORE KEPULAUAN','MALUKU UTARA')\n" +
                ",(317,'Fakfak','FAKFAK','PAPUA BARAT')\n" +
                ",(318,'Kaimana','KAIMANA','PAPUA BARAT')\n" +
                ",(319,'Arandai','TELUK BINTUNI','PAPUA BARAT')\n" +
                ",(320,'Babo','TELUK BINTUNI','PAPUA BARAT')\n" +
                ",(321,'Bintuni','TELUK BINTUNI','PAPUA BARAT')\n" +
                ",(322,'Manokwari','MANOKWARI','PAPUA BARAT')\n" +
                ",(323,'Oransbari','MANOKWARI','PAPUA BARAT')\n" +
                ",(324,'Sorong','SORONG','PAPUA BARAT')\n" +
                ",(325,'Merauke','MERAUKE','PAPUA')\n" +
                ",(326,'Nabire','NABIRE','PAPUA')\n" +
                ",(327,'Serui','YAPEN WAROPEN','PAPUA')\n" +
                ",(328,'Biak','BIAK NUMFOR','PAPUA')\n" +
                ",(329,'Amamapare','MIMIKA','PAPUA')\n" +
                ",(330,'Amamapare (PT.Freeport Indonesia)','MIMIKA','PAPUA')\n" +
                ",(331,'Sarmi','SARMI','PAPUA')\n" +
                ",(332,'Teba','MAMBERAMO RAYA','PAPUA')\n" +
                ",(333,'Jayapura','JAYAPURA','PAPUA');");

    }

    /**
     * Returns every row whose name contains query anywhere, in a new list that is empty when
     * nothing matches. For example, query "tanjung" is bound as "%tanjung%". SQLite's LIKE ignores
     * case for ASCII letters, so that pattern matches "Tanjung Pinang (Sri Bintan Pura)" and
     * "Pelabuhan Tanjung Perak" alike.
     */
    public ArrayList<Pelabuhan> searchPelabuhan(String query){

        // The user text goes in as a bound argument, so quotes in it cannot change the SQL. Any %
        // or _ it contains still acts as a LIKE wildcard, because only the surrounding % are added
        // here. A null query becomes the pattern "%null%" through Java string concatenation. Only
        // the name column is searched; kota and provinsi are not.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from "+ PelabuhanTable.TABLE_NAME+" where "+ PelabuhanTable.COLUMN_NAME_NAME +" like ? ", new String[]{"%"+query+"%"});

        // A fresh list is built on every call, so callers may modify it without affecting later
        // searches.
        ArrayList<Pelabuhan> pelabuhans = new ArrayList<Pelabuhan>();
        // no match leaves the cursor empty
        if (cursor.moveToFirst()) {
            // The do/while form is safe here only because moveToFirst already confirmed a first
            // row; each pass then advances until moveToNext returns false after the last row.
            do{
                // Columns are looked up by name, so the select * column order, which follows the
                // CREATE statement, does not matter. The literal "_id" is the value of the
                // BaseColumns._ID constant used in the schema. The constructor takes id, name,
                // kota, provinsi in that order, unlike the table's declared order.
                Pelabuhan p = new Pelabuhan(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_NAME)),
                        cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_KOTA)),
                        cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_PROVINSI))
                );

                // Rows are appended in the order the cursor returns them; the query has no ORDER
                // BY, so callers should not depend on any particular sort.
                pelabuhans.add(p);
            }while (cursor.moveToNext());
        }
        // Closing releases the cursor's window once every row has been copied into Pelabuhan
        // objects; the returned list does not refer to the cursor.
        cursor.close();

        // The list may be empty but is never null.
        return pelabuhans;
    }

    /**
     * Returns every row of the table as Pelabuhan objects in one new list, in whatever order
     * SQLite returns them, as no ORDER BY is given.
     */
    public ArrayList<Pelabuhan> getAll(){

        // No selection arguments are needed because the query has no placeholders, so null is
        // passed.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from "+ PelabuhanTable.TABLE_NAME+" ", null);
        // The result of moveToFirst is not checked, so the loop below assumes the table holds at
        // least one row. onCreate guarantees this by seeding the table right after creating it,
        // and the table is emptied only inside onUpgrade, which reseeds it straight away.
        cursor.moveToFirst();

        // As in searchPelabuhan, each call builds a new list the caller owns.
        ArrayList<Pelabuhan> pelabuhans = new ArrayList<Pelabuhan>();
        // The body runs once before moveToNext is first consulted, reading whatever row
        // moveToFirst selected; the loop ends after moveToNext returns false at the last row.
        do{
            // The row mapping repeats searchPelabuhan's exactly: values are fetched by column name
            // and passed as id, name, kota, provinsi. A change to the schema or to the Pelabuhan
            // constructor has to be made in both places.
            Pelabuhan p = new Pelabuhan(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_NAME)),
                    cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_KOTA)),
                    cursor.getString(cursor.getColumnIndex(PelabuhanTable.COLUMN_NAME_PROVINSI))
            );

            // One Pelabuhan is added per row, so the list size equals the row count: every seeded
            // tuple plus any row added later through other code.
            pelabuhans.add(p);
        }while (cursor.moveToNext());
        // Closed only after the loop has copied every row; the returned objects hold plain values,
        // not cursor references.
        cursor.close();

        // This is a full copy of the table, so its size grows with every row dbSeed inserts.
        return pelabuhans;
    }

    /**
     * Implementing BaseColumns supplies the _ID constant used as the primary key column. Every
     * other part of the class (CREATE, DROP, seed and both queries) takes the table and column
     * names from these constants, so renaming one changes all of them together. Existing databases
     * pick up a rename only after DATABASE_VERSION changes.
     */
    public static class PelabuhanTable implements BaseColumns {
        /**
         * Used by the CREATE and DROP statements, the seed INSERT and both SELECTs.
         */
        public static final String TABLE_NAME = "pelabuhan";
        /**
         * The only column searchPelabuhan matches against with LIKE.
         */
        public static final String COLUMN_NAME_NAME = "name";
        /**
         * Declared before kota in the CREATE statement but listed after it in the seed, so the two
         * must stay tied by name.
         */
        public static final String COLUMN_NAME_PROVINSI = "provinsi";
        /**
         * Passed to the Pelabuhan constructor before provinsi, matching the order used in the
         * seed's column list.
         */
        public static final String COLUMN_NAME_KOTA = "kota";
    }


}
