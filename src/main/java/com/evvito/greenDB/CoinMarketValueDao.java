/*
 * Maps CoinMarketValue objects to rows of the COIN_MARKET_VALUE SQLite table on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. Writes pass through bindValues into a
 * prepared insert or update statement, and reads come back through readKey and readEntity at a
 * cursor offset. After an insert, updateKeyAfterInsert copies the new row id into cid. The column
 * order in the CREATE statement, the Properties ordinals, the bind positions and the cursor
 * offsets must all stay in step, so changing one means changing all four.
 */
package com.evvito.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvito.entity.bean.CoinMarketValue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CoinMarketValueDao extends AbstractDao<CoinMarketValue, Long> {
    public static final String TABLENAME = "COIN_MARKET_VALUE";

    /**
     * Passing ifNotExists as true makes the call a no-op on an existing table instead of an SQL
     * error. _id is an INTEGER PRIMARY KEY, so SQLite assigns it when it is left NULL. ONLY_KEY is
     * UNIQUE, so a second row with the same non-null onlyKey breaks the constraint, while several
     * NULL onlyKeys are allowed. Columns for primitive fields are NOT NULL; text columns may hold
     * NULL.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"COIN_MARKET_VALUE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_$24H_VOLUME_USD\" REAL NOT NULL ,\"AVAILABLE_SUPPLY\" REAL NOT NULL ,\"ID\" TEXT,\"LAST_UPDATED\" INTEGER NOT NULL ,\"MARKET_CAP_USD\" REAL NOT NULL ,\"MAX_SUPPLY\" REAL NOT NULL ,\"NAME\" TEXT,\"ONLY_KEY\" TEXT UNIQUE ,\"PERCENT_CHANGE1H\" REAL NOT NULL ,\"PERCENT_CHANGE24H\" REAL NOT NULL ,\"PERCENT_CHANGE7D\" REAL NOT NULL ,\"PRICE_BTC\" INTEGER NOT NULL ,\"PRICE_USD\" REAL NOT NULL ,\"RANK\" INTEGER NOT NULL ,\"SYMBOL\" TEXT,\"TOTAL_SUPPLY\" REAL NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error.
     */
    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COIN_MARKET_VALUE\"";
        database.execSQL(sql);
    }

    public CoinMarketValueDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant also attaches the DAO to a DaoSession, which the one-argument constructor does
     * not.
     */
    public CoinMarketValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Each ordinal is both the cursor column read at offset + ordinal and, plus one, the statement
     * bind position. The boolean marks the primary key, and the last argument is the SQL column
     * name.
     */
    public static class Properties {
        public final static Property Cid = new Property(0, Long.class, "cid", true, "_id");
        public final static Property _$24h_volume_usd = new Property(1, double.class, "_$24h_volume_usd", false, "_$24H_VOLUME_USD");
        public final static Property AvailableSupply = new Property(2, double.class, "availableSupply", false, "AVAILABLE_SUPPLY");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        /**
         * lastUpdated is written with bindLong but read back with getInt.
         */
        public final static Property LastUpdated = new Property(4, int.class, "lastUpdated", false, "LAST_UPDATED");
        public final static Property MarketCapUsd = new Property(5, double.class, "marketCapUsd", false, "MARKET_CAP_USD");
        public final static Property MaxSupply = new Property(6, double.class, "maxSupply", false, "MAX_SUPPLY");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property OnlyKey = new Property(8, String.class, "onlyKey", false, "ONLY_KEY");
        public final static Property PercentChange1h = new Property(9, double.class, "percentChange1h", false, "PERCENT_CHANGE1H");
        public final static Property PercentChange24h = new Property(10, double.class, "percentChange24h", false, "PERCENT_CHANGE24H");
        public final static Property PercentChange7d = new Property(11, double.class, "percentChange7d", false, "PERCENT_CHANGE7D");
        public final static Property PriceBtc = new Property(12, int.class, "priceBtc", false, "PRICE_BTC");
        public final static Property PriceUsd = new Property(13, double.class, "priceUsd", false, "PRICE_USD");
        public final static Property Rank = new Property(14, int.class, "rank", false, "RANK");
        public final static Property Symbol = new Property(15, String.class, "symbol", false, "SYMBOL");
        public final static Property TotalSupply = new Property(16, double.class, "totalSupply", false, "TOTAL_SUPPLY");
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, CoinMarketValue entity) {
        // Statements are reused between entities, so without clearing, a null field skipped below
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null cid leaves position 1 unbound, so _id is NULL and SQLite picks the row id on
        // insert.
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(1, cid);
        }
        // Bind positions are 1-based, equal to ordinal + 1; for example _$24h_volume_usd has
        // ordinal 1 and binds at 2.
        stmt.bindDouble(2, entity.get_$24h_volume_usd());
        stmt.bindDouble(3, entity.getAvailableSupply());
 
        // Null strings are skipped and stay NULL after clearBindings, which the TEXT columns
        // accept.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getLastUpdated());
        stmt.bindDouble(6, entity.getMarketCapUsd());
        stmt.bindDouble(7, entity.getMaxSupply());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String onlyKey = entity.getOnlyKey();
        if (onlyKey != null) {
            stmt.bindString(9, onlyKey);
        }
        stmt.bindDouble(10, entity.getPercentChange1h());
        stmt.bindDouble(11, entity.getPercentChange24h());
        stmt.bindDouble(12, entity.getPercentChange7d());
        stmt.bindLong(13, entity.getPriceBtc());
        stmt.bindDouble(14, entity.getPriceUsd());
        stmt.bindLong(15, entity.getRank());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(16, symbol);
        }
        stmt.bindDouble(17, entity.getTotalSupply());
    }

    /**
     * Same layout as the DatabaseStatement variant for the plain Android SQLiteStatement path, so
     * both must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoinMarketValue entity) {
        stmt.clearBindings();
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(1, cid);
        }
        stmt.bindDouble(2, entity.get_$24h_volume_usd());
        stmt.bindDouble(3, entity.getAvailableSupply());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getLastUpdated());
        stmt.bindDouble(6, entity.getMarketCapUsd());
        stmt.bindDouble(7, entity.getMaxSupply());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String onlyKey = entity.getOnlyKey();
        if (onlyKey != null) {
            stmt.bindString(9, onlyKey);
        }
        stmt.bindDouble(10, entity.getPercentChange1h());
        stmt.bindDouble(11, entity.getPercentChange24h());
        stmt.bindDouble(12, entity.getPercentChange7d());
        stmt.bindLong(13, entity.getPriceBtc());
        stmt.bindDouble(14, entity.getPriceUsd());
        stmt.bindLong(15, entity.getRank());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(16, symbol);
        }
        stmt.bindDouble(17, entity.getTotalSupply());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, and a NULL column yields a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CoinMarketValue readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so each field is read at
        // offset + ordinal; with offset 3, for example, rank comes from column 17. Only the Long
        // and String fields are checked with isNull, and the primitives are read directly.
        CoinMarketValue entity = new CoinMarketValue(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cid
                cursor.getDouble(offset + 1), // _$24h_volume_usd
                cursor.getDouble(offset + 2), // availableSupply
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
                cursor.getInt(offset + 4), // lastUpdated
                cursor.getDouble(offset + 5), // marketCapUsd
                cursor.getDouble(offset + 6), // maxSupply
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // onlyKey
                cursor.getDouble(offset + 9), // percentChange1h
                cursor.getDouble(offset + 10), // percentChange24h
                cursor.getDouble(offset + 11), // percentChange7d
                cursor.getInt(offset + 12), // priceBtc
                cursor.getDouble(offset + 13), // priceUsd
                cursor.getInt(offset + 14), // rank
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // symbol
                cursor.getDouble(offset + 16) // totalSupply
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CoinMarketValue entity, int offset) {
        // Fills an existing object in place with the same column mapping, overwriting every field,
        // including cid.
        entity.setCid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_$24h_volume_usd(cursor.getDouble(offset + 1));
        entity.setAvailableSupply(cursor.getDouble(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastUpdated(cursor.getInt(offset + 4));
        entity.setMarketCapUsd(cursor.getDouble(offset + 5));
        entity.setMaxSupply(cursor.getDouble(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOnlyKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPercentChange1h(cursor.getDouble(offset + 9));
        entity.setPercentChange24h(cursor.getDouble(offset + 10));
        entity.setPercentChange7d(cursor.getDouble(offset + 11));
        entity.setPriceBtc(cursor.getInt(offset + 12));
        entity.setPriceUsd(cursor.getDouble(offset + 13));
        entity.setRank(cursor.getInt(offset + 14));
        entity.setSymbol(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTotalSupply(cursor.getDouble(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CoinMarketValue entity, long rowId) {
        // rowId is the _id SQLite assigned, and storing it in cid lets later update or delete
        // calls on this entity find its row.
        entity.setCid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CoinMarketValue entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoinMarketValue entity) {
        // True once cid is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getCid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO run update statements for these entities.
        return true;
    }
    
}
