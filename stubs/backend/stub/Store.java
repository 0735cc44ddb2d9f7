/*
 * Answers each /mobile action by name through api(), which routes the query map to a private
 * handler and serializes what it returns with fastjson, or returns null for an unknown name.
 * Handlers check their inputs in a fixed order and stop at the first failure with a no() answer.
 * Otherwise they change the shared maps (users, loans, invests, repays, applies, capitals) and
 * return ok() or a view. Money moves through freeze(), bid() and capital(), which also record the
 * invest and capital rows. Views are clones with internal fields removed and derived figures
 * added. reset() reloads every map from the seed text, clears the SMS codes and restarts ids at
 * 20001.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The in-memory store behind Backend and what each /mobile/*.action does with it. Records are fastjson
 * objects as read from seed.json (dates there are "yyyy-MM-dd HH:mm:ss" and become epoch millis);
 * answers are views computed from them in the field names of the app's models. Internal fields:
 * user.password, loan.state (bidding / repaying / settled), invest.state (TBZ 投标中 / HKZ 收款中 /
 * YHK 已还款), invest.frozen (money frozen for a bid), invest.parentInvest (the transfer a bid bought
 * from) and invest.transfer (the transfer offer: transferMoney offered, transferValAmount still on
 * sale, transferAmount price, minInvAmount, applymentTime). All public work is synchronized.
 */
final class Store {

	private static final String PAY = "https://www.lending-app.example/payment/";
	private static final Set<String> DATES = new HashSet<>(Arrays.asList("releaseTime", "effectiveDate", "investTime",
			"planReimbursementDate", "realityReimbursementDate", "applyTime", "tradeTime", "applymentTime"));
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern IDENTITY = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	private final String seedText;
	private final Random random = new Random();
	private Map<String, JSONObject> users, loans, invests, repays, applies, capitals;
	private List<JSONObject> cities;
	private final Map<String, String> codes = new HashMap<>();
	private long nextId;
	private int versionCode;
	private String versionName;

	Store(String seedText) {
		this.seedText = seedText;
		reset();
	}

	synchronized void reset() {
		JSONObject seed = JSON.parseObject(seedText, Feature.OrderedField);
		users = index(seed, "users");
		loans = index(seed, "loans");
		invests = index(seed, "invests");
		repays = index(seed, "repays");
		applies = index(seed, "applies");
		capitals = index(seed, "capitals");
		cities = new ArrayList<>(index(seed, "cities").values());
		for (JSONObject u : users.values()) {
			u.put("userId", u.getString("id"));
		}
		codes.clear();
		nextId = 20001;
		versionCode = 1;
		versionName = "1.0";
	}

	synchronized String smsCode(String telephone) {
		return codes.get(telephone);
	}

	synchronized void setVersion(int code, String name) {
		versionCode = code;
		versionName = name;
	}

	synchronized String[] version() {
		return new String[] {String.valueOf(versionCode), versionName};
	}

	/** The JSON answer for /mobile/NAME.action, or null for a path the platform does not have. */
	synchronized String api(String name, Map<String, String> q) {
		Object a;
		switch (name) {
		case "login": a = login(q); break;
		case "login_out": a = ok("退出成功"); break;
		case "name_is_exist": a = nameIsExist(q); break;
		case "mobile_is_exist": a = mobileIsExist(q.get("phone")); break;
		case "send_mobile_code": a = sendMobileCode(q); break;
		case "register": a = register(q); break;
		case "account":
		case "account_avlbal": a = operator(user(q, "pojo.userId", "userId")); break;
		case "account_recharge": a = recharge(q); break;
		case "account_withdraw": a = withdraw(q); break;
		case "openacct_add": a = openAccount(q); break;
		case "authorize": a = authorize(q); break;
		case "save_information": a = saveInformation(q); break;
		case "bankcard_list": a = cards(user(q, "pojo.userId", "userId")); break;
		case "bankcard_city_list": a = copies(cities); break;
		case "bankcard_add": a = addCard(q); break;
		case "withdrawAndRecharge": a = capitalList(q); break;
		case "loanapply_add": a = addApply(q); break;
		case "account_apply_list": a = applyList(q); break;
		case "loan_list": a = loanList(q); break;
		case "loan_invest": a = loanInvest(q.get("id")); break;
		case "invest_add_save": a = investAdd(q); break;
		case "invest_list": a = bidList(q); break;
		case "invest_repay_list": a = repayPlan(q); break;
		case "transfer_list": a = transferMarket(q); break;
		case "loan_shou_rang": a = transferOne(q.get("id")); break;
		case "loanShouRangAdd": a = buyTransfer(q); break;
		case "account_invest_list": a = myInvests(q); break;
		case "account_loan_list": a = myLoans(q); break;
		case "account_transfer_list": a = myTransfers(q); break;
		case "addTransfer": a = addTransfer(q); break;
		case "investWithdraw": a = investWithdraw(q); break;
		case "loan_repay": a = repay(q.get("repayId")); break;
		default: a = null;
		}
		return a == null ? null : JSON.toJSONString(a, SerializerFeature.DisableCircularReferenceDetect);
	}

	// ---------------------------------------------------------------- session and registration

	private Object login(Map<String, String> q) {
		String name = str(q.get("pojo.operatorName")), pwd = str(q.get("pojo.operatorPassword"));
		if (name.isEmpty() || pwd.isEmpty()) {
			return no("用户名或密码不能为空");
		}
		JSONObject u = byName(name);
		if (u == null || !pwd.equals(u.getString("password"))) {
			return no("用户名或密码错误");
		}
		JSONObject v = operator(u);
		v.put("message", "登录成功");
		return v;
	}

	private Object nameIsExist(Map<String, String> q) {
		String name = str(q.get("username"));
		if (name.isEmpty()) {
			return no("用户名不能为空");
		}
		return byName(name) != null ? no("该用户名已被注册") : ok("该用户名可以使用");
	}

	private JSONObject mobileIsExist(String phone) {
		if (!PHONE.matcher(str(phone)).matches()) {
			return no("手机号码格式不正确");
		}
		return byPhone(phone) != null ? no("该手机号已被注册") : ok("该手机号可以使用");
	}

	private Object sendMobileCode(Map<String, String> q) {
		String tel = str(q.get("telephone"));
		JSONObject check = mobileIsExist(tel);
		if ("0".equals(check.getString("result"))) {
			return check;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(tel, code);
		System.out.println("[backend stand-in] SMS to " + tel + ": 您的验证码是 " + code);
		return ok("验证码已发送");
	}

	private Object register(Map<String, String> q) {
		String name = str(q.get("operator.operatorName")), pwd = str(q.get("operator.operatorPassword"));
		String tel = str(q.get("pojo.userTelephone")), code = str(q.get("phone_verifyCode"));
		if (name.isEmpty()) {
			return no("用户名不能为空");
		}
		if (byName(name) != null) {
			return no("该用户名已被注册");
		}
		if (pwd.length() < 6 || pwd.length() > 32) {
			return no("密码长度为6-32位");
		}
		if (tel.isEmpty()) {
			return no("请先获取手机验证码");
		}
		if (code.isEmpty() || !code.equals(codes.get(tel))) {
			return no("验证码错误");
		}
		if (byPhone(tel) != null) {
			return no("该手机号已被注册");
		}
		JSONObject u = new JSONObject(true);
		String id = id();
		u.put("id", id);
		u.put("userId", id);
		u.put("operatorName", name);
		u.put("password", pwd);
		u.put("userTelephone", tel);
		u.put("authenticationState", 3);
		u.put("accountFlag", 0);
		u.put("authorizeFlag", 0);
		u.put("avlbMoney", 0.0);
		u.put("fraMoney", 0.0);
		u.put("cards", new JSONArray());
		users.put(id, u);
		return ok("注册成功");
	}

	// ---------------------------------------------------------------- account and money

	/** The user as an Operator (flat, with result), or a refusal carrying zeroed figures. */
	private JSONObject operator(JSONObject u) {
		JSONObject v = new JSONObject(true);
		v.put("result", u == null ? "0" : "1");
		if (u == null) {
			v.put("message", "用户不存在,请重新登录");
			v.put("authenticationState", 3);
			v.put("accountFlag", 0);
			v.put("authorizeFlag", 0);
			v.put("userIdentifyFlag", 0);
			v.put("countCard", 0);
			v.put("cards", new JSONArray());
			v.put("allMoney", 0.0);
			v.put("avlbMoney", 0.0);
			v.put("fraMoney", 0.0);
			return v;
		}
		v.putAll(u);
		v.remove("password");
		v.put("cards", cards(u));
		v.put("countCard", u.getJSONArray("cards").size());
		v.put("userIdentifyFlag", u.getIntValue("authenticationState") == 1 ? 1 : 0);
		double owed = 0;
		for (JSONObject i : invests.values()) {
			if (u.getString("id").equals(i.getString("userId")) && "HKZ".equals(i.getString("state"))) {
				JSONObject l = loans.get(i.getString("loanId"));
				for (JSONObject r : plan(l)) {
					if (r.getIntValue("reimbursementStatus") == 0) {
						owed += share(i, l) * r.getDoubleValue("currentShouldAlsoPricipal");
					}
				}
			}
		}
		v.put("allMoney", r2(u.getDoubleValue("avlbMoney") + u.getDoubleValue("fraMoney") + owed));
		return v;
	}

	private JSONArray cards(JSONObject u) {
		return u == null ? new JSONArray() : copies(u.getJSONArray("cards").toJavaList(JSONObject.class));
	}

	private Object recharge(Map<String, String> q) {
		JSONObject u = user(q, "pojo.userId");
		Double money = money(q.get("money"));
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("accountFlag") != 1) {
			return no("请先开户");
		}
		if (money == null || money <= 0) {
			return no("充值金额必须大于0");
		}
		String order = order("RC");
		capital(u, money, 1, 1, order, null);
		return signed("recharge", "充值表单已生成", "orderNo", order, "rechargeMoneymoremore", mmId(u), "rechargeType", "",
				"feeType", "1", "amount", money2(money));
	}

	private Object withdraw(Map<String, String> q) {
		JSONObject u = user(q, "pojo.userId");
		Double money = money(q.get("money"));
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("accountFlag") != 1) {
			return no("请先开户");
		}
		JSONArray cards = u.getJSONArray("cards");
		if (cards.isEmpty()) {
			return no("请先绑卡");
		}
		JSONObject card = null;
		String number = str(q.get("bankNumber"));
		for (int k = 0; k < cards.size(); k++) {
			if (number.isEmpty() && k == 0 || cards.getJSONObject(k).getString("bankNumber").equals(number)) {
				card = cards.getJSONObject(k);
			}
		}
		if (card == null) {
			return no("请选择已绑定的银行卡");
		}
		if (money == null || money <= 0) {
			return no("提现金额必须大于0");
		}
		if (money > u.getDoubleValue("avlbMoney")) {
			return no("提现金额不能大于可用余额");
		}
		String order = order("WD");
		capital(u, money, 2, 1, order, null);
		return signed("withdraw", "提现表单已生成", "orderNo", order, "withdrawMoneymoremore", mmId(u), "amount", money2(money),
				"feePercent", "0", "feeMax", "0", "cardNo", card.getString("bankNumber"), "cardType", str(card.getString("cardType")),
				"bankCode", card.getString("bankCode"), "branchBankName", str(card.getString("bankSubbranck")),
				"province", str(card.getString("bankProvinceCode")), "city", str(card.getString("bankCityCode")),
				"randomTimeStamp", stamp());
	}

	private Object openAccount(Map<String, String> q) {
		JSONObject u = user(q, "userId");
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("authenticationState") != 1) {
			return no("请先通过实名认证");
		}
		if (u.getIntValue("accountFlag") == 1) {
			return no("您已开户");
		}
		return signed("register", "开户表单已生成", "registerType", "2", "accountType", str(q.get("accountType")),
				"mobile", str(u.getString("userTelephone")), "email", str(u.getString("userEmail")), "realName", u.getString("realName"),
				"identificationNo", u.getString("identityNumber"), "image1", "", "image2", "", "loanPlatformAccount",
				u.getString("operatorName"), "randomTimeStamp", stamp(), "remark1", u.getString("id"), "remark2", "", "remark3", "");
	}

	private Object authorize(Map<String, String> q) {
		JSONObject u = user(q, "userId");
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("accountFlag") != 1) {
			return no("请先开户");
		}
		if (u.getIntValue("authorizeFlag") == 1) {
			return no("您已授权");
		}
		return signed("authorize", "授权表单已生成", "moneymoremoreId", mmId(u), "authorizeTypeOpen", "1,2,3");
	}

	private Object saveInformation(Map<String, String> q) {
		JSONObject u = user(q, "pojo.id");
		String realName = str(q.get("pojo.realName")), identity = str(q.get("pojo.identityNumber")), email = str(q.get("pojo.userEmail"));
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("authenticationState") == 1) {
			return no("您已通过实名认证,不能修改");
		}
		if (realName.isEmpty()) {
			return no("真实姓名不能为空");
		}
		if (!IDENTITY.matcher(identity).matches()) {
			return no("身份证号码格式不正确");
		}
		if (!EMAIL.matcher(email).matches()) {
			return no("邮箱格式不正确");
		}
		u.put("realName", realName);
		u.put("identityNumber", identity);
		u.put("userEmail", email);
		u.put("authenticationState", 0);
		return ok("保存成功");
	}

	private Object addCard(Map<String, String> q) {
		JSONObject u = user(q, "userId");
		String number = str(q.get("bankCard")).replace(" ", ""), bank = str(q.get("bankCode"));
		if (u == null) {
			return no("请先登录");
		}
		if (u.getIntValue("accountFlag") != 1) {
			return no("请先开户");
		}
		if (!number.matches("\\d{12,19}")) {
			return no("银行卡号格式不正确");
		}
		if (!bank.matches("\\d+")) {
			return no("请选择开户银行");
		}
		if (str(q.get("bankProvinceCode")).isEmpty() || str(q.get("bankCityCode")).isEmpty()) {
			return no("请选择开户行所在省市");
		}
		for (JSONObject other : users.values()) {
			for (Object c : other.getJSONArray("cards")) {
				if (number.equals(((JSONObject) c).getString("bankNumber"))) {
					return no("该银行卡已被绑定");
				}
			}
		}
		JSONObject card = new JSONObject(true);
		card.put("bankNumber", number);
		card.put("bankCode", bank);
		card.put("bankProvinceCode", str(q.get("bankProvinceCode")));
		card.put("bankCityCode", str(q.get("bankCityCode")));
		card.put("bankSubbranck", str(q.get("bankSubbranck")));
		card.put("cardType", q.containsKey("cardType") ? str(q.get("cardType")) : "0");
		u.getJSONArray("cards").add(card);
		return ok("添加成功");
	}

	private Object capitalList(Map<String, String> q) {
		String id = str(q.get("userId")), type = str(q.get("type"));
		List<JSONObject> rows = select(capitals.values(), c -> id.equals(c.getString("userId"))
				&& (type.isEmpty() || "0".equals(type) || type.equals(c.getString("tradeType"))));
		rows.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("tradeTime")).thenComparingLong(c -> c.getLongValue("id")).reversed());
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject c : rows) {
			JSONObject v = (JSONObject) c.clone();
			v.put("tradeTimeStr", time(c.getLongValue("tradeTime")));
			views.add(v);
		}
		return page(views, q);
	}

	// ---------------------------------------------------------------- loan applications

	private Object addApply(Map<String, String> q) {
		JSONObject u = user(q, "apply.userId");
		Double money = money(q.get("apply.rongziMoney"));
		Integer type = integer(q.get("apply.applyType")), limit = integer(q.get("apply.timeLimit")), status = integer(q.get("apply.applyStatus"));
		if (u == null) {
			return no("请先登录");
		}
		if (str(q.get("apply.linkMan")).isEmpty()) {
			return no("联系人不能为空");
		}
		if (!PHONE.matcher(str(q.get("apply.phoneNumber"))).matches()) {
			return no("联系电话格式不正确");
		}
		if (money == null || money <= 0) {
			return no("融资金额必须大于0");
		}
		if (type == null || type < 0 || type > 3) {
			return no("融资类型不正确");
		}
		if (limit == null || limit < 302 || limit > 308) {
			return no("请选择融资期限");
		}
		JSONObject a = new JSONObject(true);
		a.put("id", id());
		a.put("userId", u.getString("id"));
		a.put("applyTime", System.currentTimeMillis());
		a.put("applyType", type);
		a.put("applyStatus", status == null ? 1 : status);
		a.put("timeLimit", limit);
		a.put("linkMan", q.get("apply.linkMan"));
		a.put("phoneNumber", q.get("apply.phoneNumber"));
		a.put("rongziMoney", money);
		for (String k : Arrays.asList("presentArea", "remarkDeclare", "presentPlot", "floorSpace", "floorYear", "enterpriceName")) {
			if (q.containsKey("apply." + k)) {
				a.put(k, q.get("apply." + k));
			}
		}
		applies.put(a.getString("id"), a);
		return ok("申请成功");
	}

	private Object applyList(Map<String, String> q) {
		String id = str(q.get("userId"));
		List<JSONObject> rows = select(applies.values(), a -> id.equals(a.getString("userId")));
		rows.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("applyTime")).reversed());
		return bare(rows, q);
	}

	// ---------------------------------------------------------------- loans and bids

	private Object loanList(Map<String, String> q) {
		String type = str(q.get("pojo.userType"));
		List<JSONObject> rows = select(loans.values(), l -> "bidding".equals(l.getString("state"))
				&& (type.isEmpty() || type.equals(l.getString("userType"))));
		return page(loanViews(rows), q);
	}

	private Object loanInvest(String id) {
		JSONObject l = loans.get(str(id));
		return l == null ? no("该借款标不存在") : loan(l);
	}

	private Object investAdd(Map<String, String> q) {
		JSONObject u = user(q, "userId"), l = loans.get(str(q.get("loanId")));
		Double amount = money(q.get("InvestAmount"));
		if (u == null) {
			return no("您还没登录，请先登录");
		}
		if (l == null || !"bidding".equals(l.getString("state"))) {
			return no("该借款标已停止投标");
		}
		if (u.getString("id").equals(l.getString("userId"))) {
			return no("对不起，不能投资自己发布的借款标！");
		}
		if (amount == null || amount <= 0) {
			return no("投资金额要大于0");
		}
		if (amount > l.getDoubleValue("loanAmount") - invested(l) + 0.001) {
			return no("投资金额不能大于可投金额");
		}
		if (amount > u.getDoubleValue("avlbMoney") + 0.001) {
			return no("可用余额不足,请先充值");
		}
		freeze(u, amount);
		bid(u, l, amount, null);
		capital(u, amount, 3, 2, order("IV"), l.getString("id"));
		return ok("投标成功");
	}

	private Object bidList(Map<String, String> q) {
		String loanId = str(q.get("pojo.id"));
		List<JSONObject> rows = select(invests.values(), i -> loanId.equals(i.getString("loanId")) && i.getString("parentInvest") == null);
		rows.sort(Comparator.comparingLong((JSONObject i) -> i.getLongValue("investTime")).reversed());
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject i : rows) {
			views.add(invest(i));
		}
		return bare(views, q);
	}

	private Object repayPlan(Map<String, String> q) {
		JSONObject l = loans.get(str(q.get("pojo.id")));
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject r : plan(l)) {
			views.add(repay(r, l));
		}
		return page(views, q);
	}

	private Object investWithdraw(Map<String, String> q) {
		JSONObject i = invests.get(str(q.get("id")));
		if (i == null || !str(q.get("userId")).equals(i.getString("userId"))) {
			return no("该投资不存在");
		}
		if (!"TBZ".equals(i.getString("state"))) {
			return no("该投资已不能撤资");
		}
		JSONObject parent = i.getString("parentInvest") == null ? null : invests.get(i.getString("parentInvest"));
		if (parent == null && !"bidding".equals(loans.get(i.getString("loanId")).getString("state"))) {
			return no("该借款标已满标,不能撤资");
		}
		JSONObject u = users.get(i.getString("userId"));
		double frozen = frozen(i);
		u.put("fraMoney", r2(u.getDoubleValue("fraMoney") - frozen));
		u.put("avlbMoney", r2(u.getDoubleValue("avlbMoney") + frozen));
		if (parent != null && parent.getJSONObject("transfer") != null) {
			JSONObject t = parent.getJSONObject("transfer");
			t.put("transferValAmount", r2(t.getDoubleValue("transferValAmount") + i.getDoubleValue("investAmount")));
		}
		invests.remove(i.getString("id"));
		capital(u, frozen, 5, 2, order("CX"), i.getString("loanId"));
		return ok("撤资成功");
	}

	private Object repay(String repayId) {
		JSONObject r = repays.get(str(repayId));
		if (r == null) {
			return no("该还款记录不存在");
		}
		if (r.getIntValue("reimbursementStatus") == 1) {
			return no("该期已还款");
		}
		JSONObject l = loans.get(r.getString("loanId")), b = users.get(l.getString("userId"));
		double[] late = overdue(r);
		double amount = r2(r.getDoubleValue("currentShouldAlsoPricipal") + r.getDoubleValue("currentShouldAlsoInterest") + late[0] + late[1]);
		if (amount > b.getDoubleValue("avlbMoney") + 0.001) {
			return no("可用余额不足,请先充值");
		}
		b.put("avlbMoney", r2(b.getDoubleValue("avlbMoney") - amount));
		r.put("reimbursementStatus", 1);
		r.put("realityReimbursementDate", System.currentTimeMillis());
		capital(b, amount, 6, 2, order("HK"), l.getString("id"));
		for (JSONObject i : invests.values()) {
			if (l.getString("id").equals(i.getString("loanId")) && "HKZ".equals(i.getString("state"))) {
				JSONObject owner = users.get(i.getString("userId"));
				owner.put("avlbMoney", r2(owner.getDoubleValue("avlbMoney") + share(i, l) * amount));
			}
		}
		if (select(repays.values(), x -> l.getString("id").equals(x.getString("loanId")) && x.getIntValue("reimbursementStatus") == 0).isEmpty()) {
			l.put("state", "settled");
			for (JSONObject i : invests.values()) {
				if (l.getString("id").equals(i.getString("loanId")) && "HKZ".equals(i.getString("state"))) {
					i.put("state", "YHK");
				}
			}
		}
		return ok("还款成功");
	}

	// ---------------------------------------------------------------- debt transfers

	private Object addTransfer(Map<String, String> q) {
		JSONObject i = invests.get(str(q.get("pojo.id")));
		Double price = money(q.get("transAmount")), min = money(q.get("minInvAmount"));
		if (i == null || !str(q.get("userId")).equals(i.getString("userId"))) {
			return no("该投资不存在");
		}
		if (!"HKZ".equals(i.getString("state")) || i.getJSONObject("transfer") != null) {
			return no("该投资不能转让");
		}
		if (price == null || price <= 0) {
			return no("转让价格必须大于0");
		}
		if (min == null || min < 0) {
			return no("最小受让金额不能为空");
		}
		if (min > price || min > i.getDoubleValue("investAmount")) {
			return no("最小受让金额不能大于转让金额");
		}
		JSONObject t = new JSONObject(true);
		t.put("transferMoney", i.getDoubleValue("investAmount"));
		t.put("transferValAmount", i.getDoubleValue("investAmount"));
		t.put("transferAmount", price);
		t.put("minInvAmount", min);
		t.put("applymentTime", System.currentTimeMillis());
		i.put("transfer", t);
		return ok("债权转让申请成功");
	}

	private Object transferMarket(Map<String, String> q) {
		return page(transferViews(select(invests.values(), i -> i.getJSONObject("transfer") != null
				&& i.getJSONObject("transfer").getDoubleValue("transferValAmount") > 0 && "HKZ".equals(i.getString("state")))), q);
	}

	private Object transferOne(String id) {
		JSONObject i = invests.get(str(id));
		return i == null || i.getJSONObject("transfer") == null ? no("该债权转让不存在") : invest(i);
	}

	/** Buys part of a transfer: pays amount × price ÷ principal offered, frozen like a bid (投标中). */
	private Object buyTransfer(Map<String, String> q) {
		JSONObject u = user(q, "userId"), i = invests.get(str(q.containsKey("investId") ? q.get("investId") : q.get("id")));
		Double amount = money(q.get("investAmount"));
		if (u == null) {
			return no("您还没登录，请先登录");
		}
		JSONObject t = i == null ? null : i.getJSONObject("transfer");
		if (t == null || !"HKZ".equals(i.getString("state")) || t.getDoubleValue("transferValAmount") <= 0) {
			return no("该债权已转让完毕");
		}
		if (u.getString("id").equals(i.getString("userId"))) {
			return no("不能将自己的债权转让给自己");
		}
		double remain = t.getDoubleValue("transferValAmount"), min = t.getDoubleValue("minInvAmount");
		if (amount == null || amount <= 0) {
			return no("受让金额要大于0");
		}
		if (amount > remain + 0.001) {
			return no("受让金额不能大于可受让金额");
		}
		if (amount < min && remain >= min) {
			return no("最小受让金额为" + money2(min) + "元");
		}
		double cost = r2(amount * t.getDoubleValue("transferAmount") / t.getDoubleValue("transferMoney"));
		if (cost > u.getDoubleValue("avlbMoney") + 0.001) {
			return no("可用余额不足,请先充值");
		}
		t.put("transferValAmount", r2(remain - amount));
		freeze(u, cost);
		JSONObject bid = bid(u, loans.get(i.getString("loanId")), amount, i.getString("id"));
		bid.put("frozen", cost);
		capital(u, cost, 3, 2, order("SR"), i.getString("loanId"));
		return ok("受让成功");
	}

	// ---------------------------------------------------------------- the user's lists

	private Object myInvests(Map<String, String> q) {
		String id = str(q.get("userId")), param = str(q.get("param"));
		String state = "1".equals(param) ? "HKZ" : "2".equals(param) ? "TBZ" : "3".equals(param) ? "YHK" : null;
		List<JSONObject> rows = select(invests.values(), i -> id.equals(i.getString("userId")) && i.getString("state").equals(state));
		rows.sort(Comparator.comparingLong((JSONObject i) -> i.getLongValue("investTime")).reversed());
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject i : rows) {
			views.add(invest(i));
		}
		return page(views, q);
	}

	private Object myLoans(Map<String, String> q) {
		String id = str(q.get("userId")), param = str(q.get("param"));
		if ("4".equals(param)) {
			List<JSONObject> rows = select(repays.values(), r -> id.equals(loans.get(r.getString("loanId")).getString("userId")));
			rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("reimbursementStatus"))
					.thenComparingLong(r -> r.getIntValue("reimbursementStatus") == 0 ? r.getLongValue("planReimbursementDate") : -r.getLongValue("planReimbursementDate")));
			List<JSONObject> views = new ArrayList<>();
			for (JSONObject r : rows) {
				views.add(repay(r, loans.get(r.getString("loanId"))));
			}
			return page(views, q);
		}
		String state = "1".equals(param) ? "repaying" : "2".equals(param) ? "bidding" : "3".equals(param) ? "settled" : "5".equals(param) ? "*" : null;
		return page(loanViews(select(loans.values(), l -> id.equals(l.getString("userId"))
				&& ("*".equals(state) || l.getString("state").equals(state)))), q);
	}

	/** param 1: the user's transfers still on sale (转让中); 2: those of which something was sold (已售出). */
	private Object myTransfers(Map<String, String> q) {
		String id = str(q.get("userId")), param = str(q.get("param"));
		return page(transferViews(select(invests.values(), i -> {
			JSONObject t = i.getJSONObject("transfer");
			if (t == null || !id.equals(i.getString("userId"))) {
				return false;
			}
			double remain = t.getDoubleValue("transferValAmount");
			return "1".equals(param) ? remain > 0 : "2".equals(param) && remain < t.getDoubleValue("transferMoney");
		})), q);
	}

	// ---------------------------------------------------------------- views

	private JSONObject loan(JSONObject l) {
		JSONObject v = (JSONObject) l.clone();
		v.remove("state");
		double amount = l.getDoubleValue("loanAmount"), sum = invested(l);
		v.put("investCount", sum);
		v.put("stillLoanAmount", r2(amount - sum));
		v.put("progressRate", amount > 0 ? r2(sum * 100 / amount) : 0.0);
		v.put("loanStatus", label(l));
		v.put("releaseTimeStr", time(l.getLongValue("releaseTime")));
		JSONObject b = users.get(l.getString("userId"));
		v.put("realName", b == null ? "" : name(b));
		double ed = 0, ing = 0;
		for (JSONObject r : select(repays.values(), r -> l.getString("id").equals(r.getString("loanId")))) {
			double due = r.getDoubleValue("currentShouldAlsoPricipal") + r.getDoubleValue("currentShouldAlsoInterest");
			if (r.getIntValue("reimbursementStatus") == 1) {
				ed += due;
			} else {
				ing += due;
			}
		}
		v.put("sumEd", money2(ed));
		v.put("sumIng", money2(ing));
		return v;
	}

	private List<JSONObject> loanViews(List<JSONObject> rows) {
		rows.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("releaseTime")).reversed());
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject l : rows) {
			views.add(loan(l));
		}
		return views;
	}

	private JSONObject invest(JSONObject i) {
		JSONObject v = (JSONObject) i.clone(), l = loans.get(i.getString("loanId")), u = users.get(i.getString("userId"));
		JSONObject t = i.getJSONObject("transfer");
		String state = i.getString("state");
		v.remove("state");
		v.remove("frozen");
		v.remove("transfer");
		v.put("investTimeStr", time(i.getLongValue("investTime")));
		v.put("realName", u == null ? "" : name(u));
		v.put("loanTitle", l.getString("loanTitle"));
		v.put("annualYield", String.valueOf(l.getDoubleValue("annualYield")));
		v.put("accptRate", l.getDoubleValue("annualYield"));
		v.put("loanAmount", l.getDoubleValue("loanAmount"));
		v.put("loanTimeLimit", l.getIntValue("loanTimeLimit"));
		v.put("deadlineUnit", l.getString("deadlineUnitLabel"));
		v.put("reimbursementMeans", l.getString("reimbursementMeansLabel"));
		v.put("effectiveDate", day(l.getLongValue("effectiveDate")));
		v.put("stillLoanAmount", "bidding".equals(l.getString("state")) ? r2(l.getDoubleValue("loanAmount") - invested(l)) : 0.0);
		if ("TBZ".equals(state)) {
			v.put("investStatus", "投标中");
			v.put("loanStatus", "可撤资");
		} else {
			v.put("investStatus", "YHK".equals(state) ? "已还款" : t == null ? "收款中" : t.getDoubleValue("transferValAmount") > 0 ? "转让中" : "已转让");
			v.put("loanStatus", label(l));
		}
		double share = share(i, l), paidInterest = 0, dueInterest = 0;
		JSONObject next = null, last = null;
		int left = 0;
		for (JSONObject r : plan(l)) {
			last = r;
			if (r.getIntValue("reimbursementStatus") == 1) {
				paidInterest += r.getDoubleValue("currentShouldAlsoInterest");
			} else {
				dueInterest += r.getDoubleValue("currentShouldAlsoInterest");
				left++;
				if (next == null) {
					next = r;
				}
			}
		}
		v.put("currentReceivablePrincipal", next == null ? 0.0 : r2(share * next.getDoubleValue("currentShouldAlsoPricipal")));
		v.put("currentReceivableInterest", next == null ? 0.0 : r2(share * next.getDoubleValue("currentShouldAlsoInterest")));
		v.put("accountsReceivableDateStr", next == null ? "——" : day(next.getLongValue("planReimbursementDate")));
		v.put("prospectiveEarnings", r2(share * dueInterest));
		v.put("sumCurrentReceivableInterest", r2(share * paidInterest));
		v.put("sumLatePenalty", 0.0);
		v.put("sumOverdueInterest", 0.0);
		v.put("latePenalty", 0.0);
		v.put("overdueInterest", 0.0);
		long end = last == null ? 0 : last.getLongValue("planReimbursementDate");
		v.put("stillLimit", Math.max(0, (end - System.currentTimeMillis()) / 86400000L));
		v.put("transferStillLimit", "天".equals(l.getString("deadlineUnitLabel")) ? Math.max(0, (end - System.currentTimeMillis()) / 86400000L) + "天"
				: left + l.getString("deadlineUnitLabel"));
		if (t != null) {
			double offered = t.getDoubleValue("transferMoney"), remain = t.getDoubleValue("transferValAmount"), price = t.getDoubleValue("transferAmount");
			v.put("transferMoney", offered);
			v.put("transferValAmount", remain);
			v.put("transferAmount", price);
			v.put("minInvAmount", t.getDoubleValue("minInvAmount"));
			v.put("percent", r2(price * 100 / offered));
			v.put("applymentTimeStr", time(t.getLongValue("applymentTime")));
		}
		return v;
	}

	private List<JSONObject> transferViews(List<JSONObject> rows) {
		rows.sort(Comparator.comparingLong((JSONObject i) -> i.getJSONObject("transfer").getLongValue("applymentTime")).reversed());
		List<JSONObject> views = new ArrayList<>();
		for (JSONObject i : rows) {
			views.add(invest(i));
		}
		return views;
	}

	private JSONObject repay(JSONObject r, JSONObject l) {
		JSONObject v = (JSONObject) r.clone();
		boolean paid = r.getIntValue("reimbursementStatus") == 1;
		v.put("loanTitle", l.getString("loanTitle"));
		v.put("planReimbursementDateStr", day(r.getLongValue("planReimbursementDate")));
		if (paid) {
			v.put("realityReimbursementDateStr", day(r.getLongValue("realityReimbursementDate")));
		}
		double[] late = overdue(r);
		v.put("overdueInterest", late[0]);
		v.put("latePenalty", late[1]);
		v.put("repayStatus", paid ? "已还款" : r.getString("id").startsWith("P") ? "未放款" : "可还款");
		return v;
	}

	/** An unpaid instalment past its date: overdue interest 0.05% and late penalty 0.1% of it a day. */
	private static double[] overdue(JSONObject r) {
		long days = (System.currentTimeMillis() - r.getLongValue("planReimbursementDate")) / 86400000L;
		if (r.getIntValue("reimbursementStatus") == 1 || days <= 0) {
			return new double[] {0.0, 0.0};
		}
		double due = r.getDoubleValue("currentShouldAlsoPricipal") + r.getDoubleValue("currentShouldAlsoInterest");
		return new double[] {r2(due * 0.0005 * days), r2(due * 0.001 * days)};
	}

	/** A loan's repayment plan: the stored one, or for a loan still in bidding the plan it would have. */
	private List<JSONObject> plan(JSONObject l) {
		List<JSONObject> rows = new ArrayList<>();
		if (l == null) {
			return rows;
		}
		rows = select(repays.values(), r -> l.getString("id").equals(r.getString("loanId")));
		if (rows.isEmpty() && "bidding".equals(l.getString("state"))) {
			double amount = l.getDoubleValue("loanAmount"), rate = l.getDoubleValue("annualYield") / 100;
			int term = l.getIntValue("loanTimeLimit");
			boolean days = "天".equals(l.getString("deadlineUnitLabel")), monthly = "AYFX".equals(l.getString("reimbursementMeans")) && !days;
			int n = monthly ? term : 1;
			for (int k = 1; k <= n; k++) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(l.getLongValue("effectiveDate"));
				c.add(days ? Calendar.DAY_OF_MONTH : Calendar.MONTH, days ? term : monthly ? k : term);
				JSONObject r = new JSONObject(true);
				r.put("id", "P" + l.getString("id") + "-" + k);
				r.put("loanId", l.getString("id"));
				r.put("userId", l.getString("userId"));
				r.put("currentShouldAlsoPricipal", k == n ? amount : 0.0);
				r.put("currentShouldAlsoInterest", r2(days ? amount * rate * term / 365 : monthly ? amount * rate / 12 : amount * rate * term / 12));
				r.put("planReimbursementDate", c.getTimeInMillis());
				r.put("reimbursementStatus", 0);
				rows.add(r);
			}
		}
		rows.sort(Comparator.comparingLong(r -> r.getLongValue("planReimbursementDate")));
		return rows;
	}

	// ---------------------------------------------------------------- helpers

	private static Map<String, JSONObject> index(JSONObject seed, String key) {
		Map<String, JSONObject> map = new LinkedHashMap<>();
		JSONArray rows = seed.getJSONArray(key);
		for (int k = 0; k < rows.size(); k++) {
			JSONObject o = rows.getJSONObject(k);
			dates(o);
			map.put(o.containsKey("id") ? o.getString("id") : o.getString("cityCode"), o);
		}
		return map;
	}

	private static void dates(JSONObject o) {
		for (Map.Entry<String, Object> e : o.entrySet()) {
			if (DATES.contains(e.getKey()) && e.getValue() instanceof String) {
				try {
					e.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) e.getValue()).getTime());
				} catch (ParseException x) {
					throw new IllegalArgumentException("seed.json: bad date " + e.getValue(), x);
				}
			} else if (e.getValue() instanceof JSONObject) {
				dates((JSONObject) e.getValue());
			}
		}
	}

	private JSONObject user(Map<String, String> q, String... keys) {
		for (String k : keys) {
			if (!str(q.get(k)).isEmpty()) {
				return users.get(q.get(k).trim());
			}
		}
		return null;
	}

	private JSONObject byName(String name) {
		for (JSONObject u : users.values()) {
			if (name.equals(u.getString("operatorName"))) {
				return u;
			}
		}
		return null;
	}

	private JSONObject byPhone(String tel) {
		for (JSONObject u : users.values()) {
			if (tel.equals(u.getString("userTelephone"))) {
				return u;
			}
		}
		return null;
	}

	private static String name(JSONObject u) {
		String n = u.getString("realName");
		return n == null || n.isEmpty() ? u.getString("operatorName") : n;
	}

	private static String label(JSONObject l) {
		String s = l.getString("state");
		return "bidding".equals(s) ? "招标中" : "repaying".equals(s) ? "还款中" : "已结清";
	}

	/** Money bid on a loan so far; a loan past bidding counts as fully raised. */
	private double invested(JSONObject l) {
		if (!"bidding".equals(l.getString("state"))) {
			return l.getDoubleValue("loanAmount");
		}
		double sum = 0;
		for (JSONObject i : invests.values()) {
			if (l.getString("id").equals(i.getString("loanId")) && i.getString("parentInvest") == null) {
				sum += i.getDoubleValue("investAmount");
			}
		}
		return r2(sum);
	}

	private static double share(JSONObject i, JSONObject l) {
		double amount = l.getDoubleValue("loanAmount");
		return amount > 0 ? i.getDoubleValue("investAmount") / amount : 0;
	}

	private static double frozen(JSONObject i) {
		return i.containsKey("frozen") ? i.getDoubleValue("frozen") : i.getDoubleValue("investAmount");
	}

	private static void freeze(JSONObject u, double amount) {
		u.put("avlbMoney", r2(u.getDoubleValue("avlbMoney") - amount));
		u.put("fraMoney", r2(u.getDoubleValue("fraMoney") + amount));
	}

	private JSONObject bid(JSONObject u, JSONObject l, double amount, String parent) {
		JSONObject i = new JSONObject(true);
		i.put("id", id());
		i.put("userId", u.getString("id"));
		i.put("loanId", l.getString("id"));
		i.put("investAmount", r2(amount));
		i.put("investTime", System.currentTimeMillis());
		i.put("state", "TBZ");
		if (parent != null) {
			i.put("parentInvest", parent);
		}
		invests.put(i.getString("id"), i);
		return i;
	}

	private void capital(JSONObject u, double amount, int type, int status, String order, String loanId) {
		JSONObject c = new JSONObject(true);
		c.put("id", id());
		c.put("userId", u.getString("id"));
		c.put("capitalAmount", r2(amount));
		c.put("tradeTime", System.currentTimeMillis());
		c.put("tradeType", type);
		c.put("traderStatus", status);
		c.put("tradeOrder", order);
		c.put("tradeInterface", order);
		if (loanId != null) {
			c.put("loanId", loanId);
		}
		capitals.put(c.getString("id"), c);
	}

	/** A signed form for the payment site: the flow's fields, the common ones and a SHA-256 SignInfo over them. */
	private JSONObject signed(String flow, String message, String... fields) {
		JSONObject s = new JSONObject(true);
		s.put("result", "1");
		s.put("message", message);
		s.put("submitUrl", PAY + flow);
		s.put("platformMoneymoremore", "p000001");
		for (int k = 0; k < fields.length; k += 2) {
			s.put(fields[k], fields[k + 1] == null ? "" : fields[k + 1]);
		}
		s.put("returnURL", PAY + "return?flow=" + flow + "&via=mobile");
		s.put("notifyURL", PAY + "notify");
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, Object> e : s.entrySet()) {
			if (!e.getKey().equals("result") && !e.getKey().equals("message") && !e.getKey().equals("submitUrl")) {
				plain.append(e.getValue());
			}
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(plain.append("stand-in").toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			s.put("signInfo", hex.toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return s;
	}

	private static String mmId(JSONObject u) {
		return "m" + u.getString("id");
	}

	private String id() {
		return String.valueOf(nextId++);
	}

	private String order(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + id();
	}

	private static String stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis());
	}

	private static JSONObject page(List<JSONObject> rows, Map<String, String> q) {
		int size = Math.max(1, intOr(q.get("pa.pageSize"), 10)), page = intOr(q.get("pa.showPage"), 1);
		JSONObject w = new JSONObject(true);
		w.put("pageCount", (rows.size() + size - 1) / size);
		w.put("list", slice(rows, size, page));
		return w;
	}

	private static JSONArray bare(List<JSONObject> rows, Map<String, String> q) {
		return slice(rows, Math.max(1, intOr(q.get("pa.pageSize"), 10)), intOr(q.get("pa.showPage"), 1));
	}

	private static JSONArray slice(List<JSONObject> rows, int size, int page) {
		JSONArray a = new JSONArray();
		if (page >= 1) {
			for (int k = (page - 1) * size; k < rows.size() && k < page * size; k++) {
				a.add(rows.get(k));
			}
		}
		return a;
	}

	private static JSONArray copies(List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject o : rows) {
			a.add(o.clone());
		}
		return a;
	}

	private static List<JSONObject> select(Iterable<JSONObject> rows, Predicate<JSONObject> p) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows) {
			if (p.test(o)) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject ok(String message) {
		JSONObject r = new JSONObject(true);
		r.put("result", "1");
		r.put("message", message);
		return r;
	}

	private static JSONObject no(String message) {
		JSONObject r = new JSONObject(true);
		r.put("result", "0");
		r.put("message", message);
		return r;
	}

	private static String str(String s) {
		return s == null ? "" : s.trim();
	}

	private static Double money(String s) {
		try {
			double d = Double.parseDouble(str(s).replace(",", "").replace("￥", ""));
			return Double.isNaN(d) || Double.isInfinite(d) ? null : r2(d);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Integer integer(String s) {
		try {
			return Integer.valueOf(str(s));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static int intOr(String s, int dflt) {
		Integer i = integer(s);
		return i == null ? dflt : i;
	}

	private static double r2(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	private static String money2(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
	}

	private static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(millis);
	}
}
