/*
 * Drives the investor's and borrower's screens with the Ui helpers against Backend, which is reset
 * before every test. The helpers at the bottom build the common routes: category opens a loan list
 * from the main screen, loan picks a row by title, and fromInvestManage or fromTransferManage open
 * a list from a manage screen. Backend.garbleNext covers a single request, so a test arms it again
 * before each request it wants to fail.
 */
package com.galtatra.tongtaidai;

import static com.galtatra.tongtaidai.Ui.click;
import static com.galtatra.tongtaidai.Ui.follow;
import static com.galtatra.tongtaidai.Ui.logIn;
import static com.galtatra.tongtaidai.Ui.open;
import static com.galtatra.tongtaidai.Ui.pullDown;
import static com.galtatra.tongtaidai.Ui.pullUp;
import static com.galtatra.tongtaidai.Ui.row;
import static com.galtatra.tongtaidai.Ui.rows;
import static com.galtatra.tongtaidai.Ui.text;
import static com.galtatra.tongtaidai.Ui.type;
import static com.galtatra.tongtaidai.Ui.waitForToast;
import static com.galtatra.tongtaidai.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galtatra.tongtaidai.activity.AccountApplyActivity;
import com.galtatra.tongtaidai.activity.AccountInvestListTBZActivity;
import com.galtatra.tongtaidai.activity.InvestManageActivity;
import com.galtatra.tongtaidai.activity.LoginActivity;
import com.galtatra.tongtaidai.activity.MainActivity;
import com.galtatra.tongtaidai.activity.TransferDetailActivity;
import com.galtatra.tongtaidai.activity.TransferManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.Backend;

/** The investor's and borrower's jobs, through the app's screens and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

    /**
     * A fresh Backend per test keeps, for example, a bid placed in investsInALoan out of
     * withdrawsABid's count of two.
     */
    @Before
    public void backend() {
        Backend.reset();
    }

    /**
     * The company list shows ten rows per page and twelve in all. The second pull-up therefore
     * adds two rows, and the third only raises the all-loaded toast, at once.
     */
    @Test
    public void browsesLoansByCategoryPageByPage() {
        Activity list = category(R.id.invest_company);
        assertEquals("企业经营贷", text(list, R.id.naviTv));
        waitUntil("first page", () -> rows(list, R.id.invest_list).size() == 10);
        pullUp(list, R.id.invest_list);
        waitUntil("second page", () -> rows(list, R.id.invest_list).size() == 12);
        pullUp(list, R.id.invest_list);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());

        // House loans are a separate list of two, and each row begins with the category name.
        Activity house = category(R.id.invest_house);
        waitUntil("house loans", () -> rows(house, R.id.invest_list).size() == 2);
        assertTrue(rows(house, R.id.invest_list).get(0).startsWith("房屋抵押贷"));
    }

    /**
     * Each tab button moves the pager to its page: 0 for the project, 1 for bid records, 2 for the
     * repayment plan. Once the plan has rows, that page's refresh prompt is hidden.
     */
    @Test
    public void showsALoansDetailTabs() {
        Activity detail = loan(R.id.invest_company, "商贸周转第1期");
        // The title is the category name and the loan title joined by a dash.
        waitUntil("project", () -> text(detail, R.id.loanTitle).equals("企业经营贷-商贸周转第1期"));
        ViewPager pages = detail.findViewById(R.id.viewPager);
        click(detail, R.id.bidRecord);
        assertEquals(1, pages.getCurrentItem());
        waitUntil("bid records", () -> rows(detail, R.id.loan_invest_list).size() == 2);
        click(detail, R.id.personDetail);
        assertEquals(2, pages.getCurrentItem());
        waitUntil("repayment plan", () -> !rows(detail, R.id.invest_repay_list).isEmpty());
        View repayPage = (View) detail.findViewById(R.id.invest_repay_list).getParent();
        assertEquals(View.GONE, repayPage.findViewById(R.id.include_refresh).getVisibility());
        click(detail, R.id.prjDetail);
        assertEquals(0, pages.getCurrentItem());
    }

    /**
     * Each guard answers before any request: without a login the pay tap goes to the login screen,
     * the borrower cannot bid on their own loan, and 900000 exceeds what remains. A garbled save
     * leaves the screen open, and the retry opens the bid list showing 1000.00.
     */
    @Test
    public void investsInALoan() {
        Activity detail = loan(R.id.invest_company, "商贸周转第1期");
        waitUntil("project", () -> !text(detail, R.id.loanTitle).isEmpty());
        type(detail, R.id.payAmount, "1000");
        click(detail, R.id.payOk);
        assertEquals("您还没登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(detail) instanceof LoginActivity);

        logIn("borrower", "borrow_123");
        click(detail, R.id.payOk);
        assertEquals("对不起，不能投资自己发布的借款标！", ShadowToast.getTextOfLatestToast());

        logIn("investor", "invest_123");
        String before = text(detail, R.id.payBalance);
        type(detail, R.id.payAmount, "900000");
        click(detail, R.id.payOk);
        assertEquals("投资金额不能大于可投金额", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.payAmount, "1000");
        Backend.garbleNext("invest_add_save");
        click(detail, R.id.payOk);
        waitForToast("投标失败");
        assertFalse(detail.isFinishing());
        click(detail, R.id.payOk);
        waitForToast("投标成功");
        Activity bids = follow(detail);
        assertTrue(bids instanceof AccountInvestListTBZActivity);
        waitUntil("the new bid", () -> rows(bids, R.id.account_invest_list).toString().contains("1000.00"));

        // Reopening the loan shows a remaining amount different from the one read before bidding.
        Activity again = loan(R.id.invest_company, "商贸周转第1期");
        waitUntil("remaining lowered", () -> !text(again, R.id.payBalance).isEmpty() && !text(again, R.id.payBalance).equals(before));

        // When the detail load itself is garbled, a later pay tap with an amount does not finish
        // the screen.
        Backend.garbleNext("loan_invest");
        Activity unread = loan(R.id.invest_company, "商贸周转第1期");
        waitForToast("加载失败");
        type(unread, R.id.payAmount, "1000");
        click(unread, R.id.payOk);
        assertFalse(unread.isFinishing());
    }

    /**
     * The market holds two transfers. The investor is refused the 家居装修 one as their own claim,
     * while the borrower must meet the 1000.0 minimum and stay under the amount still for sale.
     */
    @Test
    public void buysATransfer() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_three);
        waitUntil("market", () -> rows(main, R.id.transfer_list).size() == 2);
        row(main, R.id.transfer_list, indexOf(rows(main, R.id.transfer_list), "家居装修")).findViewById(R.id.loanLayout).performClick();
        Activity detail = follow(main);
        waitUntil("transfer", () -> text(detail, R.id.loanTitle).equals("个人轻松贷-家居装修"));

        logIn("investor", "invest_123");
        type(detail, R.id.payAmount, "2000");
        click(detail, R.id.payOk);
        assertEquals("不能将自己的债权转让给自己", ShadowToast.getTextOfLatestToast());

        logIn("borrower", "borrow_123");
        type(detail, R.id.payAmount, "500");
        click(detail, R.id.payOk);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最小受让金额为1000.0"));
        type(detail, R.id.payAmount, "9000");
        click(detail, R.id.payOk);
        assertEquals("投资金额不能大于可投金额", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.payAmount, "2000");
        Backend.garbleNext("loanShouRangAdd");
        click(detail, R.id.payOk);
        waitForToast("投标失败");
        assertFalse(detail.isFinishing());
        click(detail, R.id.payOk);
        waitForToast("投标成功");
        Activity bids = follow(detail);
        waitUntil("the bought share", () -> rows(bids, R.id.account_invest_list).toString().contains("家居装修"));

        // This screen is only created, not started, and the tap comes before any detail could
        // load, so paying must leave it open.
        row(main, R.id.transfer_list, 0).findViewById(R.id.loanLayout).performClick();
        Activity early = Robolectric.buildActivity(TransferDetailActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
        early.findViewById(R.id.payOk).performClick();
        assertFalse(early.isFinishing());
    }

    /**
     * Without a login the first tile redirects to the login screen. Each of the four tiles then
     * opens a form, and since the forms differ, the enterprise, plot and floor fields are filled
     * only where the form has them.
     */
    @Test
    public void appliesForLoansOnEachForm() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_two);
        click(main, R.id.loan_personal);
        assertEquals("您还没登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(main) instanceof LoginActivity);

        logIn("investor", "invest_123");
        int[] tiles = {R.id.loan_personal, R.id.loan_company, R.id.loan_house, R.id.loan_car};
        for (int tile : tiles) {
            click(main, tile);
            Activity form = follow(main);
            type(form, R.id.loanapply_loan_amt, "80000");
            click(form, R.id.loanapply_loan_expiry);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            type(form, R.id.loanapply_link_man, "王小投");
            type(form, R.id.loanapply_contact_way, "1380000");
            click(form, R.id.loanapply_city);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            type(form, R.id.loanapply_remarkDeclare, "资金周转");
            if (form.findViewById(R.id.loanapply_enterpriceName) != null) {
                type(form, R.id.loanapply_enterpriceName, "王氏商贸");
            }
            if (form.findViewById(R.id.loanapply_presentPlot) != null) {
                type(form, R.id.loanapply_presentPlot, "朝阳花园");
                type(form, R.id.loanapply_floorSpace, "89");
                type(form, R.id.loanapply_floorYear, "5");
            }
            // A seven-digit contact is refused locally. Eleven digits pass and the form finishes,
            // and the toast record is then reset so the next tile's checks cannot see this one's
            // toast.
            click(form, R.id.loanapply_ok);
            assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
            type(form, R.id.loanapply_contact_way, "13800000001");
            click(form, R.id.loanapply_ok);
            waitForToast("融资成功");
            assertTrue(form.isFinishing());
            ShadowToast.reset();
        }

        // All four applications then appear in the user's list.
        AccountApplyActivity applies = open(AccountApplyActivity.class);
        waitUntil("my applications", () -> rows(applies, R.id.account_list).size() == 4);
        assertTrue(rows(applies, R.id.account_list).get(0).contains("80000.00"));
    }

    /**
     * Each status list holds a known loan. garbleNext is armed again inside the loop because it
     * covers one request; the list then shows the tap-to-refresh failure text, and tapping it
     * loads the rows.
     */
    @Test
    public void listsMyInvestmentsByStatus() {
        logIn("investor", "invest_123");
        assertTrue(investments(R.id.invest_manage_shoukuanzhong).toString().contains("设备采购"));
        assertTrue(investments(R.id.invest_manage_zhaobiaozhong).toString().contains("商贸周转第1期"));
        assertTrue(investments(R.id.invest_manage_yiwancheng).toString().contains("原料备货"));
        for (int row : new int[] {R.id.invest_manage_shoukuanzhong, R.id.invest_manage_zhaobiaozhong, R.id.invest_manage_yiwancheng}) {
            Backend.garbleNext("account_invest_list");
            Activity unread = fromInvestManage(row);
            waitUntil("load failure shown", () -> "加载失败,点击刷新".equals(text(unread, R.id.include_refresh_text)));
            click(unread, R.id.include_refresh);
            waitUntil("loaded on a tap", () -> !rows(unread, R.id.account_invest_list).isEmpty());
        }
    }

    /**
     * Tapping an earning investment opens an offer dialog. An empty price is refused, then a 20000
     * minimum above the 9800 price, and a 1000 minimum is accepted. The offer then appears among
     * the user's transfers and on the market tab.
     */
    @Test
    public void offersAnInvestmentForTransfer() {
        logIn("investor", "invest_123");
        Activity earning = fromInvestManage(R.id.invest_manage_shoukuanzhong);
        waitUntil("earning", () -> rows(earning, R.id.account_invest_list).toString().contains("设备采购"));
        row(earning, R.id.account_invest_list, indexOf(rows(earning, R.id.account_invest_list), "设备采购"))
                .findViewById(R.id.list_invest_layout).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.payOk).performClick();
        assertEquals("转让价格不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) offer.findViewById(R.id.payAmount)).setText("9800");
        ((TextView) offer.findViewById(R.id.minInvAmount)).setText("20000");
        offer.findViewById(R.id.payOk).performClick();
        assertEquals("最小受让金额不能大于转让金额", ShadowToast.getTextOfLatestToast());
        ((TextView) offer.findViewById(R.id.minInvAmount)).setText("1000");
        offer.findViewById(R.id.payOk).performClick();
        waitForToast("债权转让申请成功");

        Activity mine = fromInvestManage(R.id.invest_manage_wei_earnplan);
        waitUntil("my transfers", () -> rows(mine, R.id.account_invest_list).toString().contains("设备采购"));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_three);
        waitUntil("on the market", () -> rows(main, R.id.transfer_list).toString().contains("设备采购"));
    }

    /**
     * Confirming the withdraw dialog drops the same list from two bids to one without reopening
     * it.
     */
    @Test
    public void withdrawsABid() {
        logIn("investor", "invest_123");
        Activity bidding = fromInvestManage(R.id.invest_manage_zhaobiaozhong);
        waitUntil("bids", () -> rows(bidding, R.id.account_invest_list).size() == 2);
        row(bidding, R.id.account_invest_list, 0).findViewById(R.id.list_invest_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("撤资成功");
        waitUntil("one bid left", () -> rows(bidding, R.id.account_invest_list).size() == 1);
    }

    /**
     * The in-transfer list shows a full page of ten after a pull-down refresh. The other borrowing
     * lists each hold a known loan and recover from a garbled load through the refresh prompt.
     */
    @Test
    public void listsMyBorrowingsAndRepays() {
        logIn("borrower", "borrow_123");
        assertEquals(10, borrowings(R.id.transfer_zhuanrangzhong).size());
        assertTrue(borrowings(R.id.transfer_shoukuanzhong).toString().contains("设备采购"));
        assertTrue(borrowings(R.id.transfer_zhaobiaozhong).toString().contains("商贸周转第1期"));
        assertTrue(borrowings(R.id.transfer_yijieqing).toString().contains("原料备货"));
        for (int row : new int[] {R.id.transfer_zhuanrangzhong, R.id.transfer_shoukuanzhong, R.id.transfer_zhaobiaozhong, R.id.transfer_yijieqing}) {
            Backend.garbleNext("account_loan_list");
            Activity unread = fromTransferManage(row);
            waitUntil("load failure shown", () -> "加载失败,点击刷新".equals(text(unread, R.id.include_refresh_text)));
            click(unread, R.id.include_refresh);
            waitUntil("loaded on a tap", () -> !rows(unread, R.id.account_invest_list).isEmpty());
        }

        // Repayments count the rows marked as payable. The first row's late penalty must be twice
        // its overdue interest, within a tolerance just over one cent, and paying it leaves one
        // payable row fewer.
        Activity repays = fromTransferManage(R.id.transfer_daishenhe);
        waitUntil("repayments", () -> !rows(repays, R.id.account_list).isEmpty());
        long dueBefore = rows(repays, R.id.account_list).stream().filter(r -> r.contains("可还款")).count();
        View due = row(repays, R.id.account_list, 0);
        double overdueInterest = money(due, R.id.list_overdue_interest);
        assertTrue(overdueInterest > 0);
        assertEquals(2 * overdueInterest, money(due, R.id.list_late_penalty), 0.011);
        due.findViewById(R.id.list_invest_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("还款成功");
        waitUntil("paid", () -> rows(repays, R.id.account_list).stream().filter(r -> r.contains("可还款")).count() == dueBefore - 1);
    }

    /**
     * Opens the main screen, taps a category entry and returns the list it starts.
     */
    private static Activity category(int entry) {
        MainActivity main = open(MainActivity.class);
        click(main, entry);
        return follow(main);
    }

    /**
     * Waits for the list, taps the first row containing the title and returns the detail screen.
     */
    private static Activity loan(int entry, String title) {
        Activity list = category(entry);
        waitUntil("loans", () -> !rows(list, R.id.invest_list).isEmpty());
        row(list, R.id.invest_list, indexOf(rows(list, R.id.invest_list), title)).findViewById(R.id.loanLayout).performClick();
        return follow(list);
    }

    /**
     * Opens a status list from the invest manage screen and returns its row texts once any are
     * shown.
     */
    private static List<String> investments(int row) {
        Activity list = fromInvestManage(row);
        waitUntil("investments", () -> !rows(list, R.id.account_invest_list).isEmpty());
        return rows(list, R.id.account_invest_list);
    }

    /**
     * Once rows appear, this also pulls down and waits for rows again before returning them.
     */
    private static List<String> borrowings(int row) {
        Activity list = fromTransferManage(row);
        waitUntil("borrowings", () -> !rows(list, R.id.account_invest_list).isEmpty());
        pullDown(list, R.id.account_invest_list);
        waitUntil("borrowings again", () -> !rows(list, R.id.account_invest_list).isEmpty());
        return rows(list, R.id.account_invest_list);
    }

    /**
     * Opens the invest manage screen, taps the row and returns the screen that tap started.
     */
    private static Activity fromInvestManage(int row) {
        InvestManageActivity manage = open(InvestManageActivity.class);
        click(manage, row);
        return follow(manage);
    }

    /**
     * Same route as fromInvestManage, through the transfer manage screen.
     */
    private static Activity fromTransferManage(int row) {
        TransferManageActivity manage = open(TransferManageActivity.class);
        click(manage, row);
        return follow(manage);
    }

    /**
     * Returns the index of the first row containing the text. If none does, the AssertionError
     * lists every row, so the failure shows what was on screen.
     */
    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /**
     * Strips the ￥ sign and parses the rest; any other formatting left in the text makes
     * parseDouble throw.
     */
    private static double money(View row, int id) {
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replace("￥", ""));
    }
}
