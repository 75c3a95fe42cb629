package transfer;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import bean.RecordItem;
import data.AppData;

/**
 * 传输记录
 */
public class TransferRecords {

    /**
     * 依据ID得到传输记录表的表名
     *
     * @param id 种类ID
     * @return 传输记录表的表名
     */
    public static String getTableName(int id) {
        switch (id) {
            case 1:
                return "music";
            case 2:
                return "photo";
            case 3:
                return "video";
            case 4:
                return "app";
            case 5:
                return "contact";
            default:
                return "";
        }
    }

    /**
     * 依据ID从对应的表中读取传输记录到列表中
     *
     * @param id 种类ID
     * @return 传输记录构成的列表
     */
    public static ArrayList loadItems(int id) {
        String table = getTableName(id);
        ArrayList list = new ArrayList<>();
        Cursor cursor = AppData.sqLiteDatabase.query(table, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new RecordItem(cursor.getInt(0), cursor.getInt(3), cursor.getInt(5), cursor.getString(1), cursor.getString(4), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * 得到当前时间的字符串
     * @return 当前时间的字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 在对应的表中插入一条App的传输记录
     *
     * @param id        传输种类ID
     * @param Lable     App的标签
     * @param Pkg       App的包名
     * @param Type      传输状态  发送or接收
     * @param Statu     传输结果  成功or失败or取消
     */
    public static void insertAppRecord(int id, String Lable, String Pkg, int Type, int Statu) {
        String table = getTableName(id);
        ContentValues values = new ContentValues();
        values.put("Lable", Lable);
        values.put("Pkg", Pkg);
        values.put("Type", Type);
        values.put("Date", getCurrentTime());
        values.put("Statu", Statu);
        AppData.sqLiteDatabase.insert(table, null, values);
    }

    /**
     * 在对应的表中插入一条联系人的传输记录
     *
     * @param id        传输种类ID
     * @param Title     联系人的姓名
     * @param Number    联系人的号码
     * @param Type      传输状态  发送or接收
     * @param Statu     传输结果  成功or失败or取消
     */
    public static void insertContactRecord(int id, String Title, String Number, int Type, int Statu) {
        String table = getTableName(id);
        ContentValues values = new ContentValues();
        values.put("Title", Title);
        values.put("Number", Number);
        values.put("Type", Type);
        values.put("Date", getCurrentTime());
        values.put("Statu", Statu);
        AppData.sqLiteDatabase.insert(table, null, values);
    }

    /**
     * 在对应的表中插入一条文件的传输记录
     *
     * @param id             传输种类ID
     * @param FileName       文件的名字
     * @param FilePath       文件的路径
     * @param Type           传输的状态  发送or接收
     * @param Statu          传输的结果  成功or失败or取消
     */
    public static void insertFileRecord(int id, String FileName, String FilePath, int Type, int Statu) {
        String table = getTableName(id);
        ContentValues values = new ContentValues();
        values.put("FileName", FileName);
        values.put("FilePath", FilePath);
        values.put("Type", Type);
        values.put("Date", getCurrentTime());
        values.put("Statu", Statu);
        AppData.sqLiteDatabase.insert(table, null, values);
    }

}
