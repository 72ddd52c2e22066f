/*
 * Opens the app database and builds its tables from two sources: a JSON table list read from the
 * asset "table.xml" and turned into CREATE TABLE statements, and greenDAO's generated schema. On
 * create, all asset tables are made before the base helper's own onCreate runs. On upgrade, all
 * asset tables are re-run, and then steps for specific versions follow: greenDAO table creation,
 * or new columns on RELATION_MAP_HINT. Failures while building asset tables are printed and do not
 * stop the steps after them.
 */
package com.calnetor.irr.comm.sqlite;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.greendao.DaoMaster;
import com.calnetor.irr.comm.sqlite.greendao.RelationMapHintEntryDao;
import com.calnetor.irr.gongyong.comm.model.dao.XmlRequestDao;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactDao;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.greendao.database.Database;

public class IrrSQLiteHelper extends DaoMaster.OpenHelper implements XmlRequestDao.ISQLiteVersion {

    public IrrSQLiteHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A null name creates every table listed in the asset; an exception here is printed,
            // and super.onCreate still runs.
            createTable(db, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Hands off to the base helper. In greenDAO's DatabaseOpenHelper, this wraps the database
        // and calls the Database overload below.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The asset-based helpers and addTableColumn take Android's SQLiteDatabase, so the wrapped
        // database is unwrapped here.
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) db.getRawDatabase();

        try {
            // Every upgrade re-runs all asset table statements; because they use "if not exists",
            // only missing tables are added.
            createTable(sqLiteDatabase, null);
            if (newVersion == 5) {
                createTable(sqLiteDatabase, "AccountsInfo");
            }
            if (newVersion == 6) {
                createTable(sqLiteDatabase, "ContactInfo");
                createTable(sqLiteDatabase, "ContactGroup");
                createTable(sqLiteDatabase, "ContactInGroupMapping");
            }
            if (newVersion == 8) {
                ContactDao.getInstance().delete();
            }
        } catch (Exception e) {
            // An exception anywhere in the block is printed, and the greenDAO steps below still
            // run; those steps sit outside the try, so their exceptions propagate.
            e.printStackTrace();
        }

        if (newVersion >= 9) {
            if (oldVersion == 7) {
                // Passing true adds IF NOT EXISTS, so greenDAO tables that already exist are left
                // untouched.
                DaoMaster.createAllTables(db, true);
            } else {
                if (newVersion == 9) {
                    DYLog.INSTANCE.i("greenDAO", "Creating tables for schema version 11");
                    // Passing false omits IF NOT EXISTS, so this expects none of the greenDAO
                    // tables to exist yet.
                    DaoMaster.createAllTables(db, false);
                }
                if (newVersion == 10) {
                    DaoMaster.createAllTables(db, true);
                }
                if (newVersion == 11) {
                    // Coming from any version but 10, the whole greenDAO schema is created,
                    // skipping existing tables. Coming from 10, RELATION_MAP_HINT already exists
                    // and only gains five text columns.
                    if (oldVersion != 10) {
                        DaoMaster.createAllTables(db, true);
                    } else if (oldVersion == 10) {
                        // ALTER TABLE fails if a column already exists, so this branch runs only
                        // for the 10 to 11 step.
                        addTableColumn(sqLiteDatabase, "RELATION_MAP_HINT", RelationMapHintEntryDao.Properties.PersonId.columnName);
                        addTableColumn(sqLiteDatabase, "RELATION_MAP_HINT", RelationMapHintEntryDao.Properties.PersonName.columnName);
                        addTableColumn(sqLiteDatabase, "RELATION_MAP_HINT", RelationMapHintEntryDao.Properties.RelationType.columnName);
                        addTableColumn(sqLiteDatabase, "RELATION_MAP_HINT", RelationMapHintEntryDao.Properties.Position.columnName);
                        addTableColumn(sqLiteDatabase, "RELATION_MAP_HINT", RelationMapHintEntryDao.Properties.Type.columnName);
                    }
                }
            }
        }
    }


    /**
     * @param tableName 表名为null时创建所有表，否则创建指定的表
     */
    private void createTable(SQLiteDatabase database, String tableName) {
        // The asset is read and parsed again on every call; an upgrade to 6 parses it four times.
        ArrayList<String[]> table = getTableField();
        // If the asset is missing or unreadable, nothing is created and no error is raised.
        if (table == null) {
            return;
        }
        if (tableName == null || TextUtils.isEmpty(tableName)) {
            for (String[] strings : table) {
                database.execSQL(createDatabaseString(strings));
            }
        } else {
            for (String[] strings : table) {
                String name = strings[0];
                // Compares against the name as written in the asset, before createDatabaseString
                // appends its "2" suffix.
                if (tableName.equals(name)) {
                    database.execSQL(createDatabaseString(strings));
                }
            }
        }
    }

    /**
     * Element 0 is the table name and each later element is a column, optionally prefixed "long/"
     * or "blob/". For example, ["Foo","long/id","name","blob/data"] gives "create table if not
     * exists Foo2(id integer primary key autoincrement,name text,data blob,…" followed by the six
     * fixed columns. The prefixes are stripped in place, so the caller's array is changed.
     */
    private String createDatabaseString(String[] str) {
        String tableName = "create table if not exists";

        for (int i = 0; i < str.length; i++) {

            if (i == 0) {
                tableName += " " + str[i] + "2";
            } else {
                if (i == 1) {
                    if (str[i].contains("long/")) {
                        str[i] = str[i].replace("long/", "");
                        tableName += "(" + str[i] + " integer primary key autoincrement";
                    } else if (str[i].contains("blob/")) {
                        str[i] = str[i].replace("blob/", "");
                        // A blob first column gets no primary key; untyped first columns become a
                        // text primary key.
                        tableName += "(" + str[i] + " blob";
                    } else {
                        tableName += "(" + str[i] + " text primary key";
                    }
                } else {
                    if (str[i].contains("long/")) {
                        str[i] = str[i].replace("long/", "");
                        tableName += "," + str[i] + " number";
                    } else if (str[i].contains("blob/")) {
                        str[i] = str[i].replace("blob/", "");
                        tableName += "," + str[i] + " blob";
                    } else {
                        tableName += "," + str[i] + " text";
                    }
                }
            }
        }
        // These six columns are added to every asset table, whatever the asset lists.
        tableName += ",Yuliu_Int_0 number default 0";
        tableName += ",Yuliu_Int_1 number default 0";
        tableName += ",Yuliu_Str_0 text";
        tableName += ",Yuliu_Str_1 text";
        tableName += ",table_order number default 0";
        tableName += ",status number default 0";
        tableName += ")";
        return tableName;
    }

    /**
     * Although the asset is named .xml, its content is parsed as JSON into Table. The result is
     * null if the open fails, the read yields nothing, or parsing gives null.
     */
    private ArrayList<String[]> getTableField() {
        AssetManager am = Utils.getContext().getAssets();

        try {
            InputStream in = am.open("table.xml");
            Gson gson = new Gson();
            String content = readTableFromFile(in);
            if (content == null) {
                return null;
            }
            Table t = gson.fromJson(content, Table.class);
            if (t == null) {
                return null;
            }
            return t.getTable();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then decodes with the platform
     * default charset. It returns null if an exception occurs before decoding.
     */
    private String readTableFromFile(InputStream inputStream) {
        String content = null;
        byte buffer[] = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int count = inputStream.read(buffer, 0, buffer.length);
            while (count != -1) {
                outputStream.write(buffer, 0, count);
                count = inputStream.read(buffer, 0, buffer.length);
            }
            content = outputStream.toString();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Gson target: a JSON object whose "table" key holds an array of string arrays in the layout
     * createDatabaseString expects.
     */
    private static class Table implements Serializable {

        private ArrayList<String[]> table;

        private static final long serialVersionUID = 1614575485414619299L;

        public ArrayList<String[]> getTable() {
            return table;
        }

        @SuppressWarnings("unused")
        public void setTable(ArrayList<String[]> table) {
            this.table = table;
        }
    }

    /**
     * 给指定的表添加一个text类型的字段
     */
    public void addTableColumn(SQLiteDatabase database, String tableName, String field) {
        // The table and column names go straight into the statement, and the column type is always
        // text.
        String sql = "alter table " + tableName + " add " + field + " text";
        database.execSQL(sql);
    }

    @Override
    public int getVersion() {
        // Reports 11, the highest newVersion that onUpgrade handles.
        return 11;
    }
}
