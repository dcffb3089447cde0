package app.core.weather.wnl.module.menstruation.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One recorded period start, as a yyyy-MM-dd day. */
@Entity(tableName = "menstruation")
public class MenstruationEntity {
    @PrimaryKey
    @NonNull
    public String date = "";
}
