/*
 * One wallet entry as stored in a WalletHistory row. It records when it happened, whether points
 * were earned or spent and for which Script, the points moved, a double-bonus flag, optional texts
 * and a balance. Reading rows back uses the no-argument constructor and the setters. The
 * four-argument constructor stamps the current time on a new entry.
 */
package vpn.wallet.database;

import vpn.wallet.DateUtil;

public class WalletHistory {

    /**
     * Stays 0 until the row is saved; the insert binds 0 as NULL so SQLite assigns the next id.
     */
    private int id;

    private long time;

    /**
     * Set from time by DateUtil.formatDate and stored in the date column.
     */
    private int date;

    private int transaction;

    private int script;

    private String title;

    private String desc;

    private boolean hasX2;

    private int point;

    /**
     * The four-argument constructor leaves this at 0 unless setCurrentPoint is called.
     */
    private int currentPoint;

    public WalletHistory() {

    }

    public WalletHistory(
            @Transaction int transaction
            , @Script int script
            , boolean hasX2
            , int point
    ) {
        // time is set first because date is computed from it.
        this.time = System.currentTimeMillis();
        this.date = DateUtil.formatDate(time);
        this.transaction = transaction;
        this.script = script;
        this.hasX2 = hasX2;
        this.point = point;
    }

    //getter
    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public @Transaction
    int getTransaction() {
        return transaction;
    }

    public @Script
    int getScript() {
        return script;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isHasX2() {
        return hasX2;
    }

    public int getPoint() {
        return point;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public int getDate() {
        return date;
    }

    //setter
    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTransaction(int transaction) {
        this.transaction = transaction;
    }

    public void setScript(int script) {
        this.script = script;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHasX2(boolean hasX2) {
        this.hasX2 = hasX2;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
