/*
 * Round-trips rows through LiebiaoDao's static insert, update and query helpers against the
 * greenDAO session that MyApplication exposes, run under Robolectric so Android's SQLite works
 * without a device. The conversation test inserts a SecondMesbean, changes its red-point count and
 * updates it, then clears the session cache so the read checks the stored columns, including the
 * byte payload. The work test inserts rows for two companies and filters by one with a raw clause.
 * Each test's counts assume the database is empty when it starts.
 */
package com.jalnolia.oaapp.xiaomi.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.bean.WorkBean;
import com.jalnolia.oaapp.greendao.gen.SecondMesbeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's greenDAO database, opened by MyApplication, reached through LiebiaoDao. */
@RunWith(RobolectricTestRunner.class)
public class LiebiaoDaoTest {

    @Test
    public void conversationsAreStoredAndReadBack() {
        // The id is left unset, so the later id comparison depends on the insert writing the
        // generated key back into this same object.
        SecondMesbean mes = new SecondMesbean();
        mes.setIsDel("1");
        mes.setRedPoint(2);
        mes.setUserId("u1");
        mes.setQunId("");
        mes.setPayload("你好".getBytes());
        mes.setTimestamp("1700000000000");
        mes.setUserType("USER");
        mes.setFromAccount("u1");
        mes.setToAccount("u2");
        LiebiaoDao.insertSecondMes(mes);

        mes.setRedPoint(3);
        // The object updated is the one just inserted, now carrying its key, so the existing row
        // changes and no second row is added; the size check of 1 confirms this.
        LiebiaoDao.updateSecondMes(mes);

        MyApplication.getDaoInstant().clear(); // read the rows from the database, not the session cache
        List<SecondMesbean> rows = LiebiaoDao.querySecondMsg();
        assertEquals(1, rows.size());
        SecondMesbean row = rows.get(0);
        assertEquals(mes.getId(), row.getId());
        assertEquals(3, row.getRedPoint());
        assertEquals("u2", row.getToAccount());
        assertArrayEquals("你好".getBytes(), row.getPayload());
        // the query HomeFgt lists the conversations with
        assertEquals(1, MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder()
                .where(SecondMesbeanDao.Properties.IsDel.eq("1"), SecondMesbeanDao.Properties.UserId.eq("u1"))
                .orderDesc(SecondMesbeanDao.Properties.Timestamp).list().size());
    }

    @Test
    public void companyQueryReturnsOnlyThatCompanysRows() {
        LiebiaoDao.insertWork(new WorkBean(null, "c1", "b1", "考勤", "logo1"));
        LiebiaoDao.insertWork(new WorkBean(null, "c2", "b2", "日志", "logo2"));
        LiebiaoDao.insertWork(new WorkBean(null, "c1", "b3", "审批", "logo3"));

        // queryRaw appends this text after greenDAO's own SELECT, so it must begin with "where";
        // for c1 it should match the first and third inserts, giving two rows.
        List<WorkBean> rows = MyApplication.getDaoInstant().getWorkBeanDao().queryRaw("where COMPANY_ID = ?", "c1");
        assertEquals(2, rows.size());
        for (WorkBean row : rows) {
            assertEquals("c1", row.getCompanyID());
        }
    }
}
