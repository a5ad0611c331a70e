/*
 * Room data-access interface storing DbUnReadBean rows in the tb_unsend table, where _key picks
 * out one row and type or chatPath select groups of rows.
 */
package com.calteria.app;




import androidx.room.Query;
import androidx.room.Update;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melvalia.common.chat.bean.DbUnReadBean;

import java.util.List;

@Dao
public interface UnsentMessageDao {

    @Insert(onConflict = 1)
    void insert(DbUnReadBean dbUnReadBean);

    @Insert(onConflict = 1)
    void insertAll(List<DbUnReadBean> dbUnReadBeanList);

    @Query("DELETE FROM tb_unsend WHERE _key = :randomKey")
    void deleteByKey(String randomKey);

    @Query("DELETE FROM tb_unsend")
    void deleteAll();

    /**
     * Rows come back oldest first, by ascending timestamp.
     */
    @Query("select * FROM tb_unsend WHERE chatPath = :chatpath ORDER BY timestamp ASC")
    List<DbUnReadBean> findByChatPath(String chatpath);

    /**
     * Room returns null when no row has this key.
     */
    @Query("select * FROM tb_unsend where _key = :randomKey")
    DbUnReadBean findByKey(String randomKey);

    @Query("select * FROM tb_unsend WHERE type = :type")
    List<DbUnReadBean> findByType(int type);

    @Update(onConflict = 2)
    void update(DbUnReadBean dbUnReadBean);
}
