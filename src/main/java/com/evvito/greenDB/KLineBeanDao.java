/*
 * Maps KLineBean objects to rows of the KLINE_BEAN SQLite table on top of greenDAO's AbstractDao.
 * Open, close, high, low and volume are BigDecimal in the entity but TEXT in the table, converted
 * by a BigDecimalConverter in both directions. newDate is stored as epoch milliseconds in an
 * INTEGER column. Rows are written through bindValues, read through readKey and readEntity at a
 * cursor offset, and the new row id is written back to id by updateKeyAfterInsert. The CREATE
 * column order, Properties ordinals, bind positions and cursor offsets must all stay aligned.
 */
package com.evvito.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.greenDaoUtils.BigDecimalConverter;

import java.math.BigDecimal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KLineBeanDao extends AbstractDao<KLineBean, Long> {
    public static final String TABLENAME = "KLINE_BEAN";

    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TIMESTAMP is NOT NULL, matching the primitive long field; every other column may be
        // NULL. No UNIQUE constraint exists here, so duplicate KEY values are stored as separate
        // rows.
        database.execSQL("CREATE TABLE " + constraint + "\"KLINE_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DATE\" TEXT,\"NEW_DATE\" INTEGER,\"TIMESTAMP\" INTEGER NOT NULL ,\"OPEN\" TEXT,\"CLOSE\" TEXT,\"HIGH\" TEXT,\"LOW\" TEXT,\"VOLUME\" TEXT,\"KEY\" TEXT);");
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KLINE_BEAN\"";
        database.execSQL(sql);
    }

    /**
     * Properties of entity KLineBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id; ordinals give cursor offset positions, and ordinal
         * + 1 gives bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * Declared as java.util.Date while the column is INTEGER, since the date is stored as
         * milliseconds.
         */
        public final static Property NewDate = new Property(2, java.util.Date.class, "newDate", false, "NEW_DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Declared as String, the stored column type, although the entity field is a BigDecimal
         * converted by the matching converter.
         */
        public final static Property Open = new Property(4, String.class, "open", false, "OPEN");
        public final static Property Close = new Property(5, String.class, "close", false, "CLOSE");
        public final static Property High = new Property(6, String.class, "high", false, "HIGH");
        public final static Property Low = new Property(7, String.class, "low", false, "LOW");
        public final static Property Volume = new Property(8, String.class, "volume", false, "VOLUME");
        public final static Property Key = new Property(9, String.class, "key", false, "KEY");
    }

    /**
     * Each BigDecimal property has its own converter instance, and both bindValues variants and
     * both readEntity variants call the one for that property.
     */
    private final BigDecimalConverter openConverter = new BigDecimalConverter();
    private final BigDecimalConverter closeConverter = new BigDecimalConverter();
    private final BigDecimalConverter highConverter = new BigDecimalConverter();
    private final BigDecimalConverter lowConverter = new BigDecimalConverter();
    private final BigDecimalConverter volumeConverter = new BigDecimalConverter();

    public KLineBeanDao(DaoConfig config) {
        super(config);
    }

    public KLineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KLineBean entity) {
        // Clearing first keeps a skipped null field from reusing the previous entity's bound value
        // on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        // Stored as getTime() milliseconds; a Date of 1000 ms binds 1000 and reads back as new
        // Date(1000).
        java.util.Date newDate = entity.getNewDate();
        if (newDate != null) {
            stmt.bindLong(3, newDate.getTime());
        }
        stmt.bindLong(4, entity.getTimestamp());

        // Null BigDecimals are skipped before conversion, so the converter only ever receives
        // non-null values and the column stays NULL.
        BigDecimal open = entity.getOpen();
        if (open != null) {
            stmt.bindString(5, openConverter.convertToDatabaseValue(open));
        }

        BigDecimal close = entity.getClose();
        if (close != null) {
            stmt.bindString(6, closeConverter.convertToDatabaseValue(close));
        }

        BigDecimal high = entity.getHigh();
        if (high != null) {
            stmt.bindString(7, highConverter.convertToDatabaseValue(high));
        }

        BigDecimal low = entity.getLow();
        if (low != null) {
            stmt.bindString(8, lowConverter.convertToDatabaseValue(low));
        }

        BigDecimal volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(9, volumeConverter.convertToDatabaseValue(volume));
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KLineBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        java.util.Date newDate = entity.getNewDate();
        if (newDate != null) {
            stmt.bindLong(3, newDate.getTime());
        }
        stmt.bindLong(4, entity.getTimestamp());

        BigDecimal open = entity.getOpen();
        if (open != null) {
            stmt.bindString(5, openConverter.convertToDatabaseValue(open));
        }

        BigDecimal close = entity.getClose();
        if (close != null) {
            stmt.bindString(6, closeConverter.convertToDatabaseValue(close));
        }

        BigDecimal high = entity.getHigh();
        if (high != null) {
            stmt.bindString(7, highConverter.convertToDatabaseValue(high));
        }

        BigDecimal low = entity.getLow();
        if (low != null) {
            stmt.bindString(8, lowConverter.convertToDatabaseValue(low));
        }

        BigDecimal volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(9, volumeConverter.convertToDatabaseValue(volume));
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KLineBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before conversion, so the converters never
        // get null and a NULL price column gives a null BigDecimal. Only timestamp is read without
        // a null check, as a primitive long.
        KLineBean entity = new KLineBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // newDate
                cursor.getLong(offset + 3), // timestamp
                cursor.isNull(offset + 4) ? null : openConverter.convertToEntityProperty(cursor.getString(offset + 4)), // open
                cursor.isNull(offset + 5) ? null : closeConverter.convertToEntityProperty(cursor.getString(offset + 5)), // close
                cursor.isNull(offset + 6) ? null : highConverter.convertToEntityProperty(cursor.getString(offset + 6)), // high
                cursor.isNull(offset + 7) ? null : lowConverter.convertToEntityProperty(cursor.getString(offset + 7)), // low
                cursor.isNull(offset + 8) ? null : volumeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // volume
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // key
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KLineBean entity, int offset) {
        // Overwrites every field of an existing object, including id, with the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setOpen(cursor.isNull(offset + 4) ? null : openConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setClose(cursor.isNull(offset + 5) ? null : closeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setHigh(cursor.isNull(offset + 6) ? null : highConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLow(cursor.isNull(offset + 7) ? null : lowConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setVolume(cursor.isNull(offset + 8) ? null : volumeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KLineBean entity, long rowId) {
        // Copies the row id SQLite assigned into id so the entity can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KLineBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KLineBean entity) {
        // True once id has been set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update statements run for these entities.
        return true;
    }
    
}
