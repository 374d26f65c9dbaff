/*
 * Maps QuotesOptionalBean objects to rows of the QUOTES_OPTIONAL_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the
 * schema. bindValues writes an entity into an insert or update statement, and readEntity and
 * readKey read it back from a cursor. Both directions depend on one column order: coinName through
 * symbol at indices 0 to 6 and _id at 7, matching the Property ordinals, with bind parameters at
 * ordinal plus one. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.evvito.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvito.entity.bean.blz.QuotesOptionalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUOTES_OPTIONAL_BEAN".
*/
public class QuotesOptionalBeanDao extends AbstractDao<QuotesOptionalBean, Long> {

    /**
     * The same table name is also written literally into the createTable and dropTable SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "QUOTES_OPTIONAL_BEAN";

    /**
     * Properties of entity QuotesOptionalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor column index that readEntity reads at offset plus ordinal,
         * and one less than the parameter index that bindValues uses; the fourth argument marks
         * the primary key.
         */
        public final static Property CoinName = new Property(0, String.class, "coinName", false, "COIN_NAME");
        public final static Property Exch = new Property(1, String.class, "exch", false, "EXCH");
        public final static Property Market = new Property(2, String.class, "market", false, "MARKET");
        public final static Property Sequence = new Property(3, int.class, "sequence", false, "SEQUENCE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property OnlyKey = new Property(5, String.class, "onlyKey", false, "ONLY_KEY");
        public final static Property Symbol = new Property(6, String.class, "symbol", false, "SYMBOL");
        /**
         * The key column is last, so readKey reads offset + 7 and bindValues binds it as parameter
         * 8.
         */
        public final static Property Id = new Property(7, Long.class, "id", true, "_id");
    };


    public QuotesOptionalBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed on to AbstractDao together with the config.
     */
    public QuotesOptionalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again does nothing; with false, SQLite raises
        // an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only SEQUENCE is NOT NULL, matching the primitive int field; _id is AUTOINCREMENT, so a
        // row inserted with a NULL id gets a new key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"QUOTES_OPTIONAL_BEAN\" (" + //
                "\"COIN_NAME\" TEXT," + // 0: coinName
                "\"EXCH\" TEXT," + // 1: exch
                "\"MARKET\" TEXT," + // 2: market
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 3: sequence
                "\"USER_ID\" TEXT," + // 4: userId
                "\"ONLY_KEY\" TEXT," + // 5: onlyKey
                "\"SYMBOL\" TEXT," + // 6: symbol
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 7: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUOTES_OPTIONAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuotesOptionalBean entity) {
        // Null fields are skipped rather than bound, so the bindings must be cleared first;
        // otherwise a reused statement would keep the previous entity's value in that slot, for
        // example an old symbol.
        stmt.clearBindings();
 
        String coinName = entity.getCoinName();
        if (coinName != null) {
            stmt.bindString(1, coinName);
        }
 
        String exch = entity.getExch();
        if (exch != null) {
            stmt.bindString(2, exch);
        }
 
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(3, market);
        }
        // sequence is a primitive int and is always bound, widened to long.
        stmt.bindLong(4, entity.getSequence());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String onlyKey = entity.getOnlyKey();
        if (onlyKey != null) {
            stmt.bindString(6, onlyKey);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(7, symbol);
        }
 
        // A null id leaves parameter 8 as NULL, which lets SQLite assign the autoincrement key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; any column change must be made in both
     * bindValues overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuotesOptionalBean entity) {
        stmt.clearBindings();
 
        String coinName = entity.getCoinName();
        if (coinName != null) {
            stmt.bindString(1, coinName);
        }
 
        String exch = entity.getExch();
        if (exch != null) {
            stmt.bindString(2, exch);
        }
 
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(3, market);
        }
        stmt.bindLong(4, entity.getSequence());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String onlyKey = entity.getOnlyKey();
        if (onlyKey != null) {
            stmt.bindString(6, onlyKey);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(7, symbol);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns begin in the cursor, so with offset 3
        // the key is read from column 10; a NULL value becomes null, not 0.
        return cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
    }    

    /** @inheritdoc */
    @Override
    public QuotesOptionalBean readEntity(Cursor cursor, int offset) {
        // The arguments must follow the order of the QuotesOptionalBean constructor's parameters.
        // sequence is read without a null check because the column is NOT NULL.
        QuotesOptionalBean entity = new QuotesOptionalBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // coinName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exch
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // market
            cursor.getInt(offset + 3), // sequence
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // onlyKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // symbol
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuotesOptionalBean entity, int offset) {
        // Refills an existing entity in place, using the same column indices as the constructor
        // path above.
        entity.setCoinName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExch(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarket(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlyKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSymbol(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuotesOptionalBean entity, long rowId) {
        // The row id from the insert becomes the entity's key, so later updates and deletes find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuotesOptionalBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QuotesOptionalBean entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows.
        return true;
    }
    
}
