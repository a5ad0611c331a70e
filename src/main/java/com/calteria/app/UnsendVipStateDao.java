package com.calteria.app;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvalia.common.vip.database.DbUnSendVipStateBean;

import java.util.List;

/**
 * The purchases not yet confirmed by the server, one row per purchase token.
 */
@Dao
public interface UnsendVipStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DbUnSendVipStateBean bean);

    @Query("SELECT * FROM tb_unsend_gp_pay WHERE userId = :userId")
    List<DbUnSendVipStateBean> getByUid(String userId);

    /**
     * Removes the purchase once the server has confirmed it.
     */
    @Query("DELETE FROM tb_unsend_gp_pay WHERE userId = :userId AND token = :token")
    void updateVipState(int userId, String token);
}
