/*
 * A generic base class holds the target Type and runs both Gson conversions. Each public subclass
 * only supplies that Type: a plain class for a single object, or a TypeToken type for a list. Null
 * passes through unchanged in both directions.
 */
package com.telvivio.model_offline_check.daomodel;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/** greenDAO converters that keep an entity's object and list properties as JSON text columns. */
public class JsonConverters {

    /**
     * All subclasses share the one static Gson, which keeps no per-call state. The Type given at
     * construction decides what convertToEntityProperty builds.
     */
    abstract static class Json<T> implements PropertyConverter<T, String> {
        private static final Gson GSON = new Gson();
        private final Type type;

        Json(Type type) {
            this.type = type;
        }

        @Override
        public T convertToEntityProperty(String databaseValue) {
            // A null column gives a null property. Text that is not valid JSON for the type makes
            // Gson throw a JsonSyntaxException out of the read.
            return databaseValue == null ? null : GSON.<T>fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(T entityProperty) {
            // Serialising with the stored Type rather than the runtime class keeps the declared
            // element type of a list in play.
            return entityProperty == null ? null : GSON.toJson(entityProperty, type);
        }
    }

    public static class UserInfoConverter extends Json<UserInfoModel> {
        public UserInfoConverter() {
            super(UserInfoModel.class);
        }
    }

    public static class StoreInfoConverter extends Json<StoreInfo> {
        public StoreInfoConverter() {
            super(StoreInfo.class);
        }
    }

    public static class PlanConverter extends Json<DataModel> {
        public PlanConverter() {
            super(DataModel.class);
        }
    }

    public static class CheckSaveGoodsListConverter extends Json<List<CheckSaveGoodsModel>> {
        public CheckSaveGoodsListConverter() {
            // A TypeToken is needed because List.class alone loses the element type. Without it,
            // Gson would fill the list with maps instead of CheckSaveGoodsModel objects.
            super(new TypeToken<List<CheckSaveGoodsModel>>() {}.getType());
        }
    }

    public static class CheckSaveGoodsBatchListConverter extends Json<List<CheckSaveGoodsBatchModel>> {
        public CheckSaveGoodsBatchListConverter() {
            super(new TypeToken<List<CheckSaveGoodsBatchModel>>() {}.getType());
        }
    }

    /**
     * Declared with ArrayList rather than List so the property type matches the ArrayList fields
     * it converts in RePlayTaskModel.
     */
    public static class BatchGoodsListConverter extends Json<ArrayList<BatchGoodsDTO>> {
        public BatchGoodsListConverter() {
            super(new TypeToken<ArrayList<BatchGoodsDTO>>() {}.getType());
        }
    }

    public static class LocationArchivesListConverter extends Json<ArrayList<LocationArchivesListDTO>> {
        public LocationArchivesListConverter() {
            super(new TypeToken<ArrayList<LocationArchivesListDTO>>() {}.getType());
        }
    }
}
