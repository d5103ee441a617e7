/*
 * Backs the Translations model with a Realm table holding five object links named _1 to _5, and
 * moves data between that table, unmanaged instances, JSON and the stored schema. The accessors
 * read and write links through the row and column indices held in proxyState and columnInfo, and
 * realm$injectObjectContext must fill those before any accessor runs. The static methods set up
 * and check the schema (createRealmObjectSchema, initTable, validateTable), import JSON, and copy
 * object graphs in and out (copyOrUpdate, copy, insert, insertOrUpdate, createDetachedCopy). The
 * copy routines share an identity cache map passed in by the caller and register each object
 * before visiting its links, so an object reached twice within one operation maps to a single
 * result. Every link type is handled by calling the matching method of _1RealmProxy to
 * _5RealmProxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslationsRealmProxy extends com.eldelin.panonia2.models.retrofit_models.Translations
    implements RealmObjectProxy, TranslationsRealmProxyInterface {

    /**
     * Resolves and holds the table column index of each of the five link fields, under the same
     * names as FIELD_NAMES. validateTable builds one from an existing table, and each proxy
     * receives its instance through realm$injectObjectContext and reads every link column through
     * it.
     */
    static final class TranslationsColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of the _1 link in the Translations table; the four fields below hold the
         * indices of _2 to _5 in the same way, and the accessors use nothing else to locate a
         * column.
         */
        public long _1Index;
        public long _2Index;
        public long _3Index;
        public long _4Index;
        public long _5Index;

        /**
         * Looks up each field by name with getValidColumnIndex, passing path and the class name
         * for its error text. It stores each index both in its field and in a name-to-index map,
         * which is sized for the five entries it receives.
         */
        TranslationsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this._1Index = getValidColumnIndex(path, table, "Translations", "_1");
            indicesMap.put("_1", this._1Index);
            this._2Index = getValidColumnIndex(path, table, "Translations", "_2");
            indicesMap.put("_2", this._2Index);
            this._3Index = getValidColumnIndex(path, table, "Translations", "_3");
            indicesMap.put("_3", this._3Index);
            this._4Index = getValidColumnIndex(path, table, "Translations", "_4");
            indicesMap.put("_4", this._4Index);
            this._5Index = getValidColumnIndex(path, table, "Translations", "_5");
            indicesMap.put("_5", this._5Index);

            // Called only after all five lookups, so the map handed over is already complete.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final TranslationsColumnInfo src = (TranslationsColumnInfo) other;
            this._1Index = src._1Index;
            this._2Index = src._2Index;
            this._3Index = src._3Index;
            this._4Index = src._4Index;
            this._5Index = src._5Index;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final TranslationsColumnInfo clone() {
            return (TranslationsColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table, set once by realm$injectObjectContext; every getter
     * and setter indexes the row through it.
     */
    private TranslationsColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded field names of this object, also set by
     * realm$injectObjectContext; it stays null until that call, and every accessor dereferences
     * it.
     */
    private ProxyState<com.eldelin.panonia2.models.retrofit_models.Translations> proxyState;
    /**
     * Persisted field names in declaration order, _1 to _5. The list is wrapped unmodifiable, so
     * callers of getFieldNames share one list and cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("_1");
        fieldNames.add("_2");
        fieldNames.add("_3");
        fieldNames.add("_4");
        fieldNames.add("_5");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, so later setter calls take the normal checked path instead
     * of the construction path. proxyState must already be non-null when this body runs.
     * realm$injectObjectContext therefore has to run during superclass construction, or this line
     * throws NullPointerException.
     */
    TranslationsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call cannot replace the row or column info of
        // an object that is already live.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for a Translations row; a context carrying
        // another ColumnInfo type fails here with ClassCastException.
        this.columnInfo = (TranslationsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.eldelin.panonia2.models.retrofit_models.Translations>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two options matter only while construction is under way. The setters consult them
        // then to decide whether to write a value at all and which fields to leave alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public com.eldelin.panonia2.models.retrofit_models._1 realmGet$_1() {
        // Validates the owning Realm first, so a failing check throws before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        // getLink is reached only for a set link, because it returns the target's row index and an
        // empty link has none.
        if (proxyState.getRow$realm().isNullLink(columnInfo._1Index)) {
            return null;
        }
        // The target row index from getLink, together with the _1 class, lets Realm.get build a
        // managed object for that row. It passes false and an empty exclude list as construction
        // options.
        return (com.eldelin.panonia2.models.retrofit_models._1) proxyState.getRealm$realm().get(com.eldelin.panonia2.models.retrofit_models._1.class, proxyState.getRow$realm().getLink(columnInfo._1Index), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_1(com.eldelin.panonia2.models.retrofit_models._1 value) {
        if (proxyState.isUnderConstruction()) {
            // Without the accept-default flag, any value set during construction is dropped, and
            // the row's link is left as it was.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are skipped during construction. createOrUpdateUsingJsonObject
            // excludes every key its JSON contains and writes those fields from the JSON once
            // construction has ended.
            if (proxyState.getExcludeFields$realm().contains("_1")) {
                return;
            }
            // During construction an unmanaged value is first stored with copyToRealm, so the link
            // can point at a real row. The cast assumes the owning realm is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._1Index);
                return;
            }
            // Only managed values get here, either passed in or just copied. A value that is no
            // longer valid is rejected.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // The target must belong to this very Realm instance. This is a reference comparison,
            // not a path comparison, because the stored row index only means something inside that
            // instance.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes the link through the Table, using this row's index and the target's row
            // index, with true as the last argument. The normal path below calls Row.setLink
            // instead.
            row.getTable().setLink(columnInfo._1Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Normal path: the Realm is checked before the row is touched, so an invalid Realm throws
        // even for a null value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._1Index);
        } else {
            // Unlike the construction path, an unmanaged value is not copied in here; it is
            // rejected with IllegalArgumentException.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Only the target's row index is stored in the _1 column; reads rebuild the object
            // from it through realmGet$_1.
            proxyState.getRow$realm().setLink(columnInfo._1Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.eldelin.panonia2.models.retrofit_models._2 realmGet$_2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._2Index)) {
            return null;
        }
        return (com.eldelin.panonia2.models.retrofit_models._2) proxyState.getRealm$realm().get(com.eldelin.panonia2.models.retrofit_models._2.class, proxyState.getRow$realm().getLink(columnInfo._2Index), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_2(com.eldelin.panonia2.models.retrofit_models._2 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_2")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged _2 value is copied into the Realm here so the link refers to its
                // new row; the copied object replaces value for the checks below.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._2Index);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Construction-path write for _2, with the same row and target indices as for _1.
            row.getTable().setLink(columnInfo._2Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._2Index);
        } else {
            // After construction an unmanaged or invalid _2 value throws instead of being copied.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Stores the target's row index in the _2 column.
            proxyState.getRow$realm().setLink(columnInfo._2Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.eldelin.panonia2.models.retrofit_models._3 realmGet$_3() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._3Index)) {
            return null;
        }
        return (com.eldelin.panonia2.models.retrofit_models._3) proxyState.getRealm$realm().get(com.eldelin.panonia2.models.retrofit_models._3.class, proxyState.getRow$realm().getLink(columnInfo._3Index), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_3(com.eldelin.panonia2.models.retrofit_models._3 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_3")) {
                return;
            }
            // Only during construction is an unmanaged _3 value copied in rather than rejected.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._3Index);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Construction-path write for _3 through the Table.
            row.getTable().setLink(columnInfo._3Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._3Index);
        } else {
            // Normal path: both an unmanaged value and a deleted one fail this check with the same
            // message.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo._3Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.eldelin.panonia2.models.retrofit_models._4 realmGet$_4() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._4Index)) {
            return null;
        }
        return (com.eldelin.panonia2.models.retrofit_models._4) proxyState.getRealm$realm().get(com.eldelin.panonia2.models.retrofit_models._4.class, proxyState.getRow$realm().getLink(columnInfo._4Index), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_4(com.eldelin.panonia2.models.retrofit_models._4 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_4")) {
                return;
            }
            // An unmanaged _4 value is stored first so its row index exists for the link.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._4Index);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Construction-path write for _4.
            row.getTable().setLink(columnInfo._4Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._4Index);
        } else {
            // After construction only a valid managed _4 value or null is accepted.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo._4Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.eldelin.panonia2.models.retrofit_models._5 realmGet$_5() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._5Index)) {
            return null;
        }
        return (com.eldelin.panonia2.models.retrofit_models._5) proxyState.getRealm$realm().get(com.eldelin.panonia2.models.retrofit_models._5.class, proxyState.getRow$realm().getLink(columnInfo._5Index), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_5(com.eldelin.panonia2.models.retrofit_models._5 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_5")) {
                return;
            }
            // An unmanaged _5 value is stored first during construction.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._5Index);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Construction-path write for _5.
            row.getTable().setLink(columnInfo._5Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._5Index);
        } else {
            // After construction an unmanaged _5 value throws instead of being copied.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo._5Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Registers the Translations class in realmSchema with five OBJECT properties, or returns the
     * existing entry. Each linked class is created first when it is missing, so that
     * realmSchema.get returns a target for the property that links to it.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Translations")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Translations");
            // Creating _1 before adding the property ensures realmSchema.get("_1") on the next
            // line finds the target class.
            if (!realmSchema.contains("_1")) {
                _1RealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("_1", RealmFieldType.OBJECT, realmSchema.get("_1")));
            if (!realmSchema.contains("_2")) {
                _2RealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("_2", RealmFieldType.OBJECT, realmSchema.get("_2")));
            if (!realmSchema.contains("_3")) {
                _3RealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("_3", RealmFieldType.OBJECT, realmSchema.get("_3")));
            if (!realmSchema.contains("_4")) {
                _4RealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("_4", RealmFieldType.OBJECT, realmSchema.get("_4")));
            if (!realmSchema.contains("_5")) {
                _5RealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("_5", RealmFieldType.OBJECT, realmSchema.get("_5")));
            return realmObjectSchema;
        }
        // Already registered: nothing is added or changed, so repeated calls return the same
        // schema entry.
        return realmSchema.get("Translations");
    }

    /**
     * Creates the class_Translations table with five link columns on the first call, or returns
     * the existing table. Table names are the class name with a class_ prefix, so the _1 type maps
     * to class__1, with two underscores.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_Translations")) {
            Table table = sharedRealm.getTable("class_Translations");
            // addColumnLink needs the target table, so a missing class__1 is created through
            // _1RealmProxy first; the same holds for each link below.
            if (!sharedRealm.hasTable("class__1")) {
                _1RealmProxy.initTable(sharedRealm);
            }
            // Link columns are added in the same order as FIELD_NAMES.
            table.addColumnLink(RealmFieldType.OBJECT, "_1", sharedRealm.getTable("class__1"));
            if (!sharedRealm.hasTable("class__2")) {
                _2RealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "_2", sharedRealm.getTable("class__2"));
            if (!sharedRealm.hasTable("class__3")) {
                _3RealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "_3", sharedRealm.getTable("class__3"));
            if (!sharedRealm.hasTable("class__4")) {
                _4RealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "_4", sharedRealm.getTable("class__4"));
            if (!sharedRealm.hasTable("class__5")) {
                _5RealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "_5", sharedRealm.getTable("class__5"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it stands, without checking its columns; validateTable
        // does that.
        return sharedRealm.getTable("class_Translations");
    }

    /**
     * Checks that the stored table matches this model and returns the column indices resolved from
     * it. The first mismatch throws RealmMigrationNeededException carrying the file path.
     */
    public static TranslationsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Translations")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Translations' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Translations");
        final long columnCount = table.getColumnCount();
        // Example: a table with 4 columns always throws. A table with 6 columns throws unless
        // allowExtraColumns is true, in which case the count is logged at debug level and checking
        // goes on.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included; the per-field checks below look
        // names up here.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the link-target comparisons need its indices;
        // getValidColumnIndex does its own lookup of each name.
        final TranslationsColumnInfo columnInfo = new TranslationsColumnInfo(sharedRealm.getPath(), table);

        // The model declares no primary key, so any primary key on the stored table counts as a
        // mismatch.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Checks for _1 run in this order: the column is present, its type is OBJECT, the table
        // class__1 exists, and the column's actual link target has the same schema as that table.
        if (!columnTypes.containsKey("_1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_1") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '_1' for field '_1'");
        }
        if (!sharedRealm.hasTable("class__1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class__1' for field '_1'");
        }
        Table linkTable1 = sharedRealm.getTable("class__1");
        // Compares the table the column really links to with class__1, which catches a link column
        // pointing at some other class.
        if (!table.getLinkTarget(columnInfo._1Index).hasSameSchema(linkTable1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field '_1': '" + table.getLinkTarget(columnInfo._1Index).getName() + "' expected - was '" + linkTable1.getName() + "'");
        }

        // The same four checks for _2, against class__2.
        if (!columnTypes.containsKey("_2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_2") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '_2' for field '_2'");
        }
        if (!sharedRealm.hasTable("class__2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class__2' for field '_2'");
        }
        Table linkTable2 = sharedRealm.getTable("class__2");
        if (!table.getLinkTarget(columnInfo._2Index).hasSameSchema(linkTable2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field '_2': '" + table.getLinkTarget(columnInfo._2Index).getName() + "' expected - was '" + linkTable2.getName() + "'");
        }

        // The same four checks for _3, against class__3.
        if (!columnTypes.containsKey("_3")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_3") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '_3' for field '_3'");
        }
        if (!sharedRealm.hasTable("class__3")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class__3' for field '_3'");
        }
        Table linkTable3 = sharedRealm.getTable("class__3");
        if (!table.getLinkTarget(columnInfo._3Index).hasSameSchema(linkTable3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field '_3': '" + table.getLinkTarget(columnInfo._3Index).getName() + "' expected - was '" + linkTable3.getName() + "'");
        }

        // The same four checks for _4, against class__4.
        if (!columnTypes.containsKey("_4")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_4") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '_4' for field '_4'");
        }
        if (!sharedRealm.hasTable("class__4")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class__4' for field '_4'");
        }
        Table linkTable4 = sharedRealm.getTable("class__4");
        if (!table.getLinkTarget(columnInfo._4Index).hasSameSchema(linkTable4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field '_4': '" + table.getLinkTarget(columnInfo._4Index).getName() + "' expected - was '" + linkTable4.getName() + "'");
        }

        // The same four checks for _5, against class__5.
        if (!columnTypes.containsKey("_5")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_5") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '_5' for field '_5'");
        }
        if (!sharedRealm.hasTable("class__5")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class__5' for field '_5'");
        }
        Table linkTable5 = sharedRealm.getTable("class__5");
        if (!table.getLinkTarget(columnInfo._5Index).hasSameSchema(linkTable5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field '_5': '" + table.getLinkTarget(columnInfo._5Index).getName() + "' expected - was '" + linkTable5.getName() + "'");
        }

        // Reached only when all five fields have passed every check.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, in declaration order; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Same name that initTable and validateTable use for this class's table.
     */
    public static String getTableName() {
        return "class_Translations";
    }

    @SuppressWarnings("cast")
    public static com.eldelin.panonia2.models.retrofit_models.Translations createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every key present in the JSON is collected, so that construction-time writes skip it and
        // the JSON value written below takes its place.
        final List<String> excludeFields = new ArrayList<String>(5);
        if (json.has("_1")) {
            excludeFields.add("_1");
        }
        if (json.has("_2")) {
            excludeFields.add("_2");
        }
        if (json.has("_3")) {
            excludeFields.add("_3");
        }
        if (json.has("_4")) {
            excludeFields.add("_4");
        }
        if (json.has("_5")) {
            excludeFields.add("_5");
        }
        // true lets construction-time writes through for fields not in excludeFields; the listed
        // fields are set below, after construction has finished.
        com.eldelin.panonia2.models.retrofit_models.Translations obj = realm.createObjectInternal(com.eldelin.panonia2.models.retrofit_models.Translations.class, true, excludeFields);
        if (json.has("_1")) {
            // An explicit JSON null clears the link, unlike an absent key, which is never touched.
            if (json.isNull("_1")) {
                ((TranslationsRealmProxyInterface) obj).realmSet$_1(null);
            } else {
                // The nested object is built in the same realm from the sub-object. getJSONObject
                // throws JSONException when _1 holds a non-object value such as a number or
                // string.
                com.eldelin.panonia2.models.retrofit_models._1 _1Obj = _1RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_1"), update);
                ((TranslationsRealmProxyInterface) obj).realmSet$_1(_1Obj);
            }
        }
        // Same handling for _2: null clears the link, and an object is built through _2RealmProxy.
        if (json.has("_2")) {
            if (json.isNull("_2")) {
                ((TranslationsRealmProxyInterface) obj).realmSet$_2(null);
            } else {
                com.eldelin.panonia2.models.retrofit_models._2 _2Obj = _2RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_2"), update);
                ((TranslationsRealmProxyInterface) obj).realmSet$_2(_2Obj);
            }
        }
        // Same handling for _3 through _3RealmProxy.
        if (json.has("_3")) {
            if (json.isNull("_3")) {
                ((TranslationsRealmProxyInterface) obj).realmSet$_3(null);
            } else {
                com.eldelin.panonia2.models.retrofit_models._3 _3Obj = _3RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_3"), update);
                ((TranslationsRealmProxyInterface) obj).realmSet$_3(_3Obj);
            }
        }
        // Same handling for _4 through _4RealmProxy.
        if (json.has("_4")) {
            if (json.isNull("_4")) {
                ((TranslationsRealmProxyInterface) obj).realmSet$_4(null);
            } else {
                com.eldelin.panonia2.models.retrofit_models._4 _4Obj = _4RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_4"), update);
                ((TranslationsRealmProxyInterface) obj).realmSet$_4(_4Obj);
            }
        }
        // Same handling for _5 through _5RealmProxy.
        if (json.has("_5")) {
            if (json.isNull("_5")) {
                ((TranslationsRealmProxyInterface) obj).realmSet$_5(null);
            } else {
                com.eldelin.panonia2.models.retrofit_models._5 _5Obj = _5RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_5"), update);
                ((TranslationsRealmProxyInterface) obj).realmSet$_5(_5Obj);
            }
        }
        // Links without a JSON key keep whatever construction gave them.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.eldelin.panonia2.models.retrofit_models.Translations createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Kept unmanaged while reading, so nothing is written to the Realm until the whole object
        // has been parsed.
        final com.eldelin.panonia2.models.retrofit_models.Translations obj = new com.eldelin.panonia2.models.retrofit_models.Translations();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_1")) {
                // A JSON null must still be consumed with skipValue; otherwise the reader would
                // stay on it and the next nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TranslationsRealmProxyInterface) obj).realmSet$_1(null);
                } else {
                    // The reader is positioned at the start of the nested object, and control
                    // returns here after the called method has read it.
                    com.eldelin.panonia2.models.retrofit_models._1 _1Obj = _1RealmProxy.createUsingJsonStream(realm, reader);
                    ((TranslationsRealmProxyInterface) obj).realmSet$_1(_1Obj);
                }
            } else if (name.equals("_2")) {
                // Same null-or-object handling for _2.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TranslationsRealmProxyInterface) obj).realmSet$_2(null);
                } else {
                    com.eldelin.panonia2.models.retrofit_models._2 _2Obj = _2RealmProxy.createUsingJsonStream(realm, reader);
                    ((TranslationsRealmProxyInterface) obj).realmSet$_2(_2Obj);
                }
            } else if (name.equals("_3")) {
                // Same null-or-object handling for _3.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TranslationsRealmProxyInterface) obj).realmSet$_3(null);
                } else {
                    com.eldelin.panonia2.models.retrofit_models._3 _3Obj = _3RealmProxy.createUsingJsonStream(realm, reader);
                    ((TranslationsRealmProxyInterface) obj).realmSet$_3(_3Obj);
                }
            } else if (name.equals("_4")) {
                // Same null-or-object handling for _4.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TranslationsRealmProxyInterface) obj).realmSet$_4(null);
                } else {
                    com.eldelin.panonia2.models.retrofit_models._4 _4Obj = _4RealmProxy.createUsingJsonStream(realm, reader);
                    ((TranslationsRealmProxyInterface) obj).realmSet$_4(_4Obj);
                }
            } else if (name.equals("_5")) {
                // Same null-or-object handling for _5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TranslationsRealmProxyInterface) obj).realmSet$_5(null);
                } else {
                    com.eldelin.panonia2.models.retrofit_models._5 _5Obj = _5RealmProxy.createUsingJsonStream(realm, reader);
                    ((TranslationsRealmProxyInterface) obj).realmSet$_5(_5Obj);
                }
            } else {
                // An unknown key's value is consumed whole, nested structures included, so the
                // loop stays aligned on names.
                reader.skipValue();
            }
        }
        // Valid once hasNext is false, as the reader then sits at the object's closing brace.
        reader.endObject();
        // The parsed object and its links reach the Realm only here, after the whole object has
        // been read.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Translations in realm for object. That is the object itself when it
     * already belongs to a Realm with the same path, the earlier result from cache, or a fresh
     * copy.
     */
    public static com.eldelin.panonia2.models.retrofit_models.Translations copyOrUpdate(Realm realm, com.eldelin.panonia2.models.retrofit_models.Translations object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked first, so an object owned by another thread's Realm throws even when it points
        // at the same file.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        // Matching paths count as the same Realm here, so no copy is made and the argument itself
        // is returned.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this operation maps to its managed result, so references
        // shared in the source graph stay shared in the copy.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (com.eldelin.panonia2.models.retrofit_models.Translations) realmObject;
        }

        // Only unmanaged objects, or objects from a Realm with another path, reach the copy.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row, then fills each link. A child already in cache is reused; any other child
     * is copied through its proxy's copyOrUpdate.
     */
    public static com.eldelin.panonia2.models.retrofit_models.Translations copy(Realm realm, com.eldelin.panonia2.models.retrofit_models.Translations newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel realmObject = (RealmModel) cache.get(newObject);
        if (realmObject != null) {
            return (com.eldelin.panonia2.models.retrofit_models.Translations) realmObject;
        }

        // Created with default values off and no exclusions, so construction-time setter calls
        // write nothing and only the links set below reach the row.
        com.eldelin.panonia2.models.retrofit_models.Translations realmObject1 = realm.createObjectInternal(com.eldelin.panonia2.models.retrofit_models.Translations.class, false, Collections.<String>emptyList());
        // Registered before any child is visited, so a child that leads back to newObject resolves
        // to realmObject1 instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject1);

        // Reads through the interface, which covers both unmanaged and managed sources.
        com.eldelin.panonia2.models.retrofit_models._1 translationOneObj = ((TranslationsRealmProxyInterface) newObject).realmGet$_1();
        // A null source link is written as null explicitly.
        if (translationOneObj != null) {
            com.eldelin.panonia2.models.retrofit_models._1 cachedTranslationOne = (com.eldelin.panonia2.models.retrofit_models._1) cache.get(translationOneObj);
            // A cached child is already managed in realm, so it passes the managed-value checks in
            // realmSet$_1.
            if (cachedTranslationOne != null) {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_1(cachedTranslationOne);
            } else {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_1(_1RealmProxy.copyOrUpdate(realm, translationOneObj, update, cache));
            }
        } else {
            ((TranslationsRealmProxyInterface) realmObject1).realmSet$_1(null);
        }

        // Same reuse-or-copy step for _2.
        com.eldelin.panonia2.models.retrofit_models._2 translationTwoObj = ((TranslationsRealmProxyInterface) newObject).realmGet$_2();
        if (translationTwoObj != null) {
            com.eldelin.panonia2.models.retrofit_models._2 cachedTranslationTwo = (com.eldelin.panonia2.models.retrofit_models._2) cache.get(translationTwoObj);
            if (cachedTranslationTwo != null) {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_2(cachedTranslationTwo);
            } else {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_2(_2RealmProxy.copyOrUpdate(realm, translationTwoObj, update, cache));
            }
        } else {
            ((TranslationsRealmProxyInterface) realmObject1).realmSet$_2(null);
        }

        // Same reuse-or-copy step for _3.
        com.eldelin.panonia2.models.retrofit_models._3 translationThreeObj = ((TranslationsRealmProxyInterface) newObject).realmGet$_3();
        if (translationThreeObj != null) {
            com.eldelin.panonia2.models.retrofit_models._3 cachedTranslationThree = (com.eldelin.panonia2.models.retrofit_models._3) cache.get(translationThreeObj);
            if (cachedTranslationThree != null) {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_3(cachedTranslationThree);
            } else {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_3(_3RealmProxy.copyOrUpdate(realm, translationThreeObj, update, cache));
            }
        } else {
            ((TranslationsRealmProxyInterface) realmObject1).realmSet$_3(null);
        }

        // Same reuse-or-copy step for _4.
        com.eldelin.panonia2.models.retrofit_models._4 translationFourObj = ((TranslationsRealmProxyInterface) newObject).realmGet$_4();
        if (translationFourObj != null) {
            com.eldelin.panonia2.models.retrofit_models._4 cachedTranslationFour = (com.eldelin.panonia2.models.retrofit_models._4) cache.get(translationFourObj);
            if (cachedTranslationFour != null) {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_4(cachedTranslationFour);
            } else {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_4(_4RealmProxy.copyOrUpdate(realm, translationFourObj, update, cache));
            }
        } else {
            ((TranslationsRealmProxyInterface) realmObject1).realmSet$_4(null);
        }

        // Same reuse-or-copy step for _5.
        com.eldelin.panonia2.models.retrofit_models._5 translationFiveObj = ((TranslationsRealmProxyInterface) newObject).realmGet$_5();
        if (translationFiveObj != null) {
            com.eldelin.panonia2.models.retrofit_models._5 cachedTranslationFive = (com.eldelin.panonia2.models.retrofit_models._5) cache.get(translationFiveObj);
            if (cachedTranslationFive != null) {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_5(cachedTranslationFive);
            } else {
                ((TranslationsRealmProxyInterface) realmObject1).realmSet$_5(_5RealmProxy.copyOrUpdate(realm, translationFiveObj, update, cache));
            }
        } else {
            ((TranslationsRealmProxyInterface) realmObject1).realmSet$_5(null);
        }

        // Returns the managed object; its links point at managed children from cache or from the
        // child proxies.
        return realmObject1;
    }

    /**
     * Writes object into realm without creating proxies and returns its row index. Example: an
     * object already managed in a Realm with the same path returns its current row index, and
     * nothing is written.
     */
    public static long insert(Realm realm, com.eldelin.panonia2.models.retrofit_models.Translations object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once and reused for every
        // link written below.
        Table table = realm.getTable(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        long tableNativePtr = table.getNativeTablePointer();
        TranslationsColumnInfo columnInfo = (TranslationsColumnInfo) realm.schema.getColumnInfo(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        // Adds exactly one empty row; its index stands for this object from here on.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the links are followed, so a cycle back to object reuses this row.
        cache.put(object, rowIndex);

        com.eldelin.panonia2.models.retrofit_models._1 translationOneObj = ((TranslationsRealmProxyInterface) object).realmGet$_1();
        // Null links are skipped, leaving the new row's link at its initial value, whereas
        // insertOrUpdate clears it explicitly.
        if (translationOneObj != null) {
            // A child already written in this run has its row index in cache and is not inserted
            // twice.
            Long translationOneRowIndex = cache.get(translationOneObj);
            if (translationOneRowIndex == null) {
                translationOneRowIndex = _1RealmProxy.insert(realm, translationOneObj, cache);
            }
            // Links the new row to the child's row index in the _1 column.
            Table.nativeSetLink(tableNativePtr, columnInfo._1Index, rowIndex, translationOneRowIndex, false);
        }

        // Same cache-or-insert step for _2, through _2RealmProxy.insert.
        com.eldelin.panonia2.models.retrofit_models._2 translationTwoObj = ((TranslationsRealmProxyInterface) object).realmGet$_2();
        if (translationTwoObj != null) {
            Long translationTwoRowIndex = cache.get(translationTwoObj);
            if (translationTwoRowIndex == null) {
                translationTwoRowIndex = _2RealmProxy.insert(realm, translationTwoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._2Index, rowIndex, translationTwoRowIndex, false);
        }

        // Same cache-or-insert step for _3.
        com.eldelin.panonia2.models.retrofit_models._3 translationThreeObj = ((TranslationsRealmProxyInterface) object).realmGet$_3();
        if (translationThreeObj != null) {
            Long translationThreeRowIndex = cache.get(translationThreeObj);
            if (translationThreeRowIndex == null) {
                translationThreeRowIndex = _3RealmProxy.insert(realm, translationThreeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._3Index, rowIndex, translationThreeRowIndex, false);
        }

        // Same cache-or-insert step for _4.
        com.eldelin.panonia2.models.retrofit_models._4 translationFourObj = ((TranslationsRealmProxyInterface) object).realmGet$_4();
        if (translationFourObj != null) {
            Long translationFourRowIndex = cache.get(translationFourObj);
            if (translationFourRowIndex == null) {
                translationFourRowIndex = _4RealmProxy.insert(realm, translationFourObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._4Index, rowIndex, translationFourRowIndex, false);
        }

        // Same cache-or-insert step for _5.
        com.eldelin.panonia2.models.retrofit_models._5 translationFiveObj = ((TranslationsRealmProxyInterface) object).realmGet$_5();
        if (translationFiveObj != null) {
            Long translationFiveRowIndex = cache.get(translationFiveObj);
            if (translationFiveRowIndex == null) {
                translationFiveRowIndex = _5RealmProxy.insert(realm, translationFiveObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._5Index, rowIndex, translationFiveRowIndex, false);
        }
        // The index of the row added above, which callers can use to link to this object.
        return rowIndex;
    }

    /**
     * Batch form of insert: it fetches the table and column info once, then writes every object
     * from the iterator that is not already in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        long tableNativePtr = table.getNativeTablePointer();
        TranslationsColumnInfo columnInfo = (TranslationsColumnInfo) realm.schema.getColumnInfo(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        com.eldelin.panonia2.models.retrofit_models.Translations object = null;
        while (objects.hasNext()) {
            object = (com.eldelin.panonia2.models.retrofit_models.Translations) objects.next();
            // Objects seen earlier, in this batch or through another object's links, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already stored in a Realm with this path: only its existing row index is
                    // recorded, so later links to it point at that row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // One new row per object, cached before its links for the same cycle reason as
                    // in the single-object insert.
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);

                    com.eldelin.panonia2.models.retrofit_models._1 translationOneObj = ((TranslationsRealmProxyInterface) object).realmGet$_1();
                    if (translationOneObj != null) {
                        Long translationOneRowIndex = cache.get(translationOneObj);
                        if (translationOneRowIndex == null) {
                            translationOneRowIndex = _1RealmProxy.insert(realm, translationOneObj, cache);
                        }
                        // Written through Table.setLink rather than the native call that the
                        // single-object insert uses, with the same column, row and target indices.
                        table.setLink(columnInfo._1Index, rowIndex, translationOneRowIndex, false);
                    }

                    // Same cache-or-insert step for _2.
                    com.eldelin.panonia2.models.retrofit_models._2 translationTwoObj = ((TranslationsRealmProxyInterface) object).realmGet$_2();
                    if (translationTwoObj != null) {
                        Long translationTwoRowIndex = cache.get(translationTwoObj);
                        if (translationTwoRowIndex == null) {
                            translationTwoRowIndex = _2RealmProxy.insert(realm, translationTwoObj, cache);
                        }
                        table.setLink(columnInfo._2Index, rowIndex, translationTwoRowIndex, false);
                    }

                    // Same cache-or-insert step for _3.
                    com.eldelin.panonia2.models.retrofit_models._3 translationThreeObj = ((TranslationsRealmProxyInterface) object).realmGet$_3();
                    if (translationThreeObj != null) {
                        Long translationThreeRowIndex = cache.get(translationThreeObj);
                        if (translationThreeRowIndex == null) {
                            translationThreeRowIndex = _3RealmProxy.insert(realm, translationThreeObj, cache);
                        }
                        table.setLink(columnInfo._3Index, rowIndex, translationThreeRowIndex, false);
                    }

                    // Same cache-or-insert step for _4.
                    com.eldelin.panonia2.models.retrofit_models._4 translationFourObj = ((TranslationsRealmProxyInterface) object).realmGet$_4();
                    if (translationFourObj != null) {
                        Long translationFourRowIndex = cache.get(translationFourObj);
                        if (translationFourRowIndex == null) {
                            translationFourRowIndex = _4RealmProxy.insert(realm, translationFourObj, cache);
                        }
                        table.setLink(columnInfo._4Index, rowIndex, translationFourRowIndex, false);
                    }

                    // Same cache-or-insert step for _5.
                    com.eldelin.panonia2.models.retrofit_models._5 translationFiveObj = ((TranslationsRealmProxyInterface) object).realmGet$_5();
                    if (translationFiveObj != null) {
                        Long translationFiveRowIndex = cache.get(translationFiveObj);
                        if (translationFiveRowIndex == null) {
                            translationFiveRowIndex = _5RealmProxy.insert(realm, translationFiveObj, cache);
                        }
                        table.setLink(columnInfo._5Index, rowIndex, translationFiveRowIndex, false);
                    }

                }
            }
        }
    }

    /**
     * Like insert, except that each null link is cleared explicitly and children go through
     * insertOrUpdate. A new row is added for any object that is not already managed in a Realm
     * with this path.
     */
    public static long insertOrUpdate(Realm realm, com.eldelin.panonia2.models.retrofit_models.Translations object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        long tableNativePtr = table.getNativeTablePointer();
        TranslationsColumnInfo columnInfo = (TranslationsColumnInfo) realm.schema.getColumnInfo(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        // One empty row for this object, cached on the next line before its links are visited.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        com.eldelin.panonia2.models.retrofit_models._1 translationOneObj = ((TranslationsRealmProxyInterface) object).realmGet$_1();
        if (translationOneObj != null) {
            // A child already handled in this run is taken from cache rather than passed to
            // insertOrUpdate again.
            Long translationOneRowIndex = cache.get(translationOneObj);
            if (translationOneRowIndex == null) {
                translationOneRowIndex = _1RealmProxy.insertOrUpdate(realm, translationOneObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._1Index, rowIndex, translationOneRowIndex, false);
        } else {
            // Writes the null into the row explicitly rather than relying on the row's initial
            // value.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._1Index, rowIndex);
        }

        // Same set-or-clear step for _2.
        com.eldelin.panonia2.models.retrofit_models._2 translationTwoObj = ((TranslationsRealmProxyInterface) object).realmGet$_2();
        if (translationTwoObj != null) {
            Long translationTwoRowIndex = cache.get(translationTwoObj);
            if (translationTwoRowIndex == null) {
                translationTwoRowIndex = _2RealmProxy.insertOrUpdate(realm, translationTwoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._2Index, rowIndex, translationTwoRowIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._2Index, rowIndex);
        }

        // Same set-or-clear step for _3.
        com.eldelin.panonia2.models.retrofit_models._3 translationThreeObj = ((TranslationsRealmProxyInterface) object).realmGet$_3();
        if (translationThreeObj != null) {
            Long translationThreeRowIndex = cache.get(translationThreeObj);
            if (translationThreeRowIndex == null) {
                translationThreeRowIndex = _3RealmProxy.insertOrUpdate(realm, translationThreeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._3Index, rowIndex, translationThreeRowIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._3Index, rowIndex);
        }

        // Same set-or-clear step for _4.
        com.eldelin.panonia2.models.retrofit_models._4 translationFourObj = ((TranslationsRealmProxyInterface) object).realmGet$_4();
        if (translationFourObj != null) {
            Long translationFourRowIndex = cache.get(translationFourObj);
            if (translationFourRowIndex == null) {
                translationFourRowIndex = _4RealmProxy.insertOrUpdate(realm, translationFourObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._4Index, rowIndex, translationFourRowIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._4Index, rowIndex);
        }

        // Same set-or-clear step for _5.
        com.eldelin.panonia2.models.retrofit_models._5 translationFiveObj = ((TranslationsRealmProxyInterface) object).realmGet$_5();
        if (translationFiveObj != null) {
            Long translationFiveRowIndex = cache.get(translationFiveObj);
            if (translationFiveRowIndex == null) {
                translationFiveRowIndex = _5RealmProxy.insertOrUpdate(realm, translationFiveObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._5Index, rowIndex, translationFiveRowIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._5Index, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It follows the same per-object steps, skips objects already in
     * cache and records the existing row index for objects already managed in a Realm with this
     * path.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        long tableNativePtr = table.getNativeTablePointer();
        TranslationsColumnInfo columnInfo = (TranslationsColumnInfo) realm.schema.getColumnInfo(com.eldelin.panonia2.models.retrofit_models.Translations.class);
        com.eldelin.panonia2.models.retrofit_models.Translations object = null;
        while (objects.hasNext()) {
            object = (com.eldelin.panonia2.models.retrofit_models.Translations) objects.next();
            // Objects handled earlier in this run are skipped, so each one gets at most one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // New row per unmanaged object, cached before its links are followed.
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);

                    com.eldelin.panonia2.models.retrofit_models._1 translationOneObj = ((TranslationsRealmProxyInterface) object).realmGet$_1();
                    if (translationOneObj != null) {
                        Long translationOneRowIndex = cache.get(translationOneObj);
                        if (translationOneRowIndex == null) {
                            translationOneRowIndex = _1RealmProxy.insertOrUpdate(realm, translationOneObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo._1Index, rowIndex, translationOneRowIndex, false);
                    } else {
                        // Clears the link explicitly when the source has none.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo._1Index, rowIndex);
                    }

                    // Same set-or-clear step for _2.
                    com.eldelin.panonia2.models.retrofit_models._2 translationTwoObj = ((TranslationsRealmProxyInterface) object).realmGet$_2();
                    if (translationTwoObj != null) {
                        Long translationTwoRowIndex = cache.get(translationTwoObj);
                        if (translationTwoRowIndex == null) {
                            translationTwoRowIndex = _2RealmProxy.insertOrUpdate(realm, translationTwoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo._2Index, rowIndex, translationTwoRowIndex, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo._2Index, rowIndex);
                    }

                    // Same set-or-clear step for _3.
                    com.eldelin.panonia2.models.retrofit_models._3 translationThreeObj = ((TranslationsRealmProxyInterface) object).realmGet$_3();
                    if (translationThreeObj != null) {
                        Long translationThreeRowIndex = cache.get(translationThreeObj);
                        if (translationThreeRowIndex == null) {
                            translationThreeRowIndex = _3RealmProxy.insertOrUpdate(realm, translationThreeObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo._3Index, rowIndex, translationThreeRowIndex, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo._3Index, rowIndex);
                    }

                    // Same set-or-clear step for _4.
                    com.eldelin.panonia2.models.retrofit_models._4 translationFourObj = ((TranslationsRealmProxyInterface) object).realmGet$_4();
                    if (translationFourObj != null) {
                        Long translationFourRowIndex = cache.get(translationFourObj);
                        if (translationFourRowIndex == null) {
                            translationFourRowIndex = _4RealmProxy.insertOrUpdate(realm, translationFourObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo._4Index, rowIndex, translationFourRowIndex, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo._4Index, rowIndex);
                    }

                    // Same set-or-clear step for _5.
                    com.eldelin.panonia2.models.retrofit_models._5 translationFiveObj = ((TranslationsRealmProxyInterface) object).realmGet$_5();
                    if (translationFiveObj != null) {
                        Long translationFiveRowIndex = cache.get(translationFiveObj);
                        if (translationFiveRowIndex == null) {
                            translationFiveRowIndex = _5RealmProxy.insertOrUpdate(realm, translationFiveObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo._5Index, rowIndex, translationFiveRowIndex, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo._5Index, rowIndex);
                    }

                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links while currentDepth stays within
     * maxDepth. Example: with currentDepth 2 and maxDepth 1 this returns null at once; with
     * currentDepth 1 and maxDepth 1 the object is copied and each child is requested at depth 2.
     */
    public static com.eldelin.panonia2.models.retrofit_models.Translations createDetachedCopy(com.eldelin.panonia2.models.retrofit_models.Translations realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input gives null whatever the depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each source object, its copy and the smallest depth at which it
        // has been filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.eldelin.panonia2.models.retrofit_models.Translations unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.eldelin.panonia2.models.retrofit_models.Translations)cachedObject.object;
            }
            // Reached at a shallower depth than before. The same instance is kept, so earlier
            // references to it stay valid, and its links are filled again below with more depth to
            // spare. Example: first seen at depth 3 and now at depth 1, so minDepth becomes 1.
            unmanagedObject = (com.eldelin.panonia2.models.retrofit_models.Translations)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // First visit: a new unmanaged instance is cached together with the depth at which it
            // was found.
            unmanagedObject = new com.eldelin.panonia2.models.retrofit_models.Translations();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of _1
        ((TranslationsRealmProxyInterface) unmanagedObject).realmSet$_1(_1RealmProxy.createDetachedCopy(((TranslationsRealmProxyInterface) realmObject).realmGet$_1(), currentDepth + 1, maxDepth, cache));
        // Deep copy of _2
        ((TranslationsRealmProxyInterface) unmanagedObject).realmSet$_2(_2RealmProxy.createDetachedCopy(((TranslationsRealmProxyInterface) realmObject).realmGet$_2(), currentDepth + 1, maxDepth, cache));
        // Deep copy of _3
        ((TranslationsRealmProxyInterface) unmanagedObject).realmSet$_3(_3RealmProxy.createDetachedCopy(((TranslationsRealmProxyInterface) realmObject).realmGet$_3(), currentDepth + 1, maxDepth, cache));
        // Deep copy of _4
        ((TranslationsRealmProxyInterface) unmanagedObject).realmSet$_4(_4RealmProxy.createDetachedCopy(((TranslationsRealmProxyInterface) realmObject).realmGet$_4(), currentDepth + 1, maxDepth, cache));
        // Deep copy of _5
        ((TranslationsRealmProxyInterface) unmanagedObject).realmSet$_5(_5RealmProxy.createDetachedCopy(((TranslationsRealmProxyInterface) realmObject).realmGet$_5(), currentDepth + 1, maxDepth, cache));
        // Links beyond maxDepth come back as null from the child calls made with currentDepth + 1.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Translations = [");
        stringBuilder.append("{_1:");
        // Calls the getter, so each entry checks the Realm and resolves the link.
        stringBuilder.append(realmGet$_1() != null ? "_1" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_2:");
        stringBuilder.append(realmGet$_2() != null ? "_2" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_3:");
        stringBuilder.append(realmGet$_3() != null ? "_3" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_4:");
        stringBuilder.append(realmGet$_4() != null ? "_4" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_5:");
        stringBuilder.append(realmGet$_5() != null ? "_5" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half.
        // Example: row 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of any other class, subclasses included, is
        // never equal.
        if (o == null || getClass() != o.getClass()) return false;

        TranslationsRealmProxy aTranslations = (TranslationsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTranslations.proxyState.getRealm$realm().getPath();
        // A null-safe comparison; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTranslations.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, because a row index only means the same row once path and table already
        // match.
        if (proxyState.getRow$realm().getIndex() != aTranslations.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
