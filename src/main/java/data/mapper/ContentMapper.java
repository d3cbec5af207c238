package data.mapper;

import android.content.ContentValues;

/**
 * Maps data models to and from content values.
 */
public interface ContentMapper<T> {
    /**
     * Get the table name
     *
     * @return table name
     */
    String getTableName();

    /**
     * Get the content values of pojo models.
     *
     * @param model data model
     * @return Content values
     */
    ContentValues toContentValues(T model);

    /**
     * Get data model from content values.
     *
     * @param contentValues data layer container
     * @return data model
     */
    T fromContentValues(ContentValues contentValues);
}
