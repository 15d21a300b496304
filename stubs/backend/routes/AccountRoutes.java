// Stand-in for the app's back-end server (not part of the app): sign-in, registration, password, profile (endpoints.md §2).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;
import backend.Router;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A teacher is registered by register (phone, code, password) and complete once completeRegister
 * gave them a school and a class (schoolId set). Codes from sendVericode live 10 minutes in the
 * table verifyCodes and are printed to stderr, as no SMS leaves this machine.
 */
public final class AccountRoutes {
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    public static void register(Router r) {
        // params userName (phone), password (md5): the teacher with a new token
        r.on("/signIn", q -> {
            Map<String, Object> teacher = byName(q, q.need("userName"));
            if (teacher == null || !Db.same(teacher.get("password"), q.need("password").toLowerCase())) {
                throw new ApiError(1, "用户名或密码错误");
            }
            if (teacher.get("schoolId") == null) {
                throw new ApiError(18, "账号资料未完善，请先完善资料", Db.row("userId", teacher.get("userId")));
            }
            q.db.newToken(teacher);
            return Classroom.teacherInfo(q, teacher);
        });

        // params type (1 register, 2 forgotten password), userName (phone): issues a 6-digit code
        r.on("/sendVericode", q -> {
            String phone = q.need("userName").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(1, "手机号格式不正确");
            }
            String type = q.str("type", "1");
            if ("2".equals(type) && byName(q, phone) == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            q.db.delete("verifyCodes", "userName", phone);
            q.db.insert("verifyCodes", null, Db.row("userName", phone, "type", type, "code", code,
                    "millis", System.currentTimeMillis()));
            System.err.println("backend: verification code for " + phone + " (type " + type + "): " + code);
            q.errmsg("验证码已发送");
            return null;
        });

        // params checkCode, password (md5), userName: new password; the teacher, signed in
        r.on("/setPassword", q -> {
            String phone = q.need("userName").trim();
            Map<String, Object> teacher = byName(q, phone);
            if (teacher == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            useCode(q, phone, q.need("checkCode"));
            teacher.put("password", q.need("password").toLowerCase());
            // a signed-in teacher keeps the session; one who has none (forgotten password) gets one
            if (teacher.get("token") == null) {
                q.db.newToken(teacher);
            }
            return Classroom.teacherInfo(q, teacher);
        });

        // params code, userId, token: closes the signed-in teacher's account once the code sent to
        // its phone is right; the account can no longer sign in and its token dies
        r.on("/cancelAccount", q -> {
            Map<String, Object> teacher = q.teacher();
            useCode(q, String.valueOf(teacher.get("phone")), q.need("code"));
            q.db.delete("teachers", "userId", teacher.get("userId"));
            return null;
        });

        // params userName, checkCode, type, password (md5): a new, not yet complete teacher; {userId}
        r.on("/register", q -> {
            String phone = q.need("userName").trim();
            checkFree(q, byName(q, phone));
            useCode(q, phone, q.need("checkCode"));
            Map<String, Object> teacher = q.db.insert("teachers", "userId", Db.row("userName", phone, "phone", phone,
                    "password", q.need("password").toLowerCase(), "realName", "", "sex", 0, "headImgUrl", "",
                    "coin", 0, "createtime", Db.now()));
            return Db.row("userId", teacher.get("userId"));
        });

        // params userName: 0 free; 17 registered (retobj = sales contacts); 18 incomplete ({userId})
        r.on("/selfServiceCheckUserName", q -> {
            checkFree(q, byName(q, q.need("userName").trim()));
            q.errmsg("该手机号可以注册");
            return null;
        });

        // params token, userId: the signed-in teacher as signIn gives it
        r.on("/getPersonalData", q -> Classroom.teacherInfo(q, q.teacher()));

        // params userId, provinceId, cityId, areaCode, schoolId (or -1 and schoolName), grade,
        // classNum, subjectId, realName, gender: gives the teacher a school and class; retobj = the
        // area's sales contacts
        r.on("/completeRegister", q -> {
            Map<String, Object> teacher = q.db.find("teachers", "userId", q.need("userId"));
            if (teacher == null) {
                throw new ApiError(1, "用户不存在");
            }
            if (teacher.get("schoolId") != null) {
                throw new ApiError(17, "资料已完善，请等待审核", contacts(q, teacher.get("schoolId")));
            }
            String realName = q.need("realName").trim();
            Map<String, Object> school = school(q);
            if (school == null) {
                String name = q.str("schoolName", "").trim();
                if (name.isEmpty()) {
                    throw new ApiError(1, "请选择学校");
                }
                school = q.db.insert("schools", "schoolId", Db.row("schoolName", name, "provinceId", q.str("provinceId"),
                        "cityId", q.str("cityId"), "areaCode", q.str("areaCode")));
            }
            long grade = q.lng("grade", 0);
            long classNum = q.lng("classNum", 0);
            if (grade < 1 || classNum < 1) {
                throw new ApiError(1, "请选择年级和班级");
            }
            Map<String, Object> c = q.db.find("classes", "schoolId", school.get("schoolId"), "grade", grade, "classNum", classNum);
            if (c != null && c.get("teacherId") != null && !Db.same(c.get("teacherId"), teacher.get("userId"))) {
                throw new ApiError(1, "该班级已有老师");
            }
            if (c == null) {
                c = q.db.insert("classes", "classId", Db.row("schoolId", school.get("schoolId"), "grade", grade,
                        "classNum", classNum, "classCode", Classroom.newCode(q.db),
                        "validTime", Db.time(System.currentTimeMillis() + 365L * 24 * 3600 * 1000), "createtime", Db.now()));
            }
            c.put("teacherId", teacher.get("userId"));
            teacher.put("realName", realName);
            teacher.put("sex", q.lng("gender", 0));
            teacher.put("subjectId", q.str("subjectId"));
            teacher.put("schoolId", school.get("schoolId"));
            q.errmsg("提交成功，请等待审核");
            return contacts(q, school.get("schoolId"));
        });

        // params schoolId (or schoolName), grade, classNum, userId: errcode 1 when another teacher
        // already has that class
        r.on("/checkClassTeacher", q -> {
            Map<String, Object> school = school(q);
            if (school == null) {
                return null;
            }
            Map<String, Object> c = q.db.find("classes", "schoolId", school.get("schoolId"), "grade", q.str("grade"),
                    "classNum", q.str("classNum"));
            if (c != null && c.get("teacherId") != null && !Db.same(c.get("teacherId"), q.str("userId"))) {
                throw new ApiError(1, "该班级已有老师，请联系学校管理员");
            }
            return null;
        });

        // params currentPage, pageSize (no token: used before sign-in)
        r.on("/basicOperation/provinceList", q -> q.page(q.db.table("provinces")));
        // + provinceId
        r.on("/basicOperation/cityList", q -> q.page(q.db.where("cities", "provinceId", q.need("provinceId"))));
        // + cityId
        r.on("/basicOperation/areaList", q -> q.page(q.db.where("areas", "cityId", q.need("cityId"))));
        // + areaCode, schoolName (part of the name, optional)
        r.on("/basicOperation/schoolList", q -> {
            String area = q.need("areaCode");
            String name = q.str("schoolName", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : q.db.where("schools", "areaCode", area)) {
                if (s.get("schoolName").toString().contains(name)) {
                    rows.add(Db.pick(s, "schoolId", "schoolName"));
                }
            }
            return q.page(rows);
        });
    }

    private static Map<String, Object> byName(Req q, String userName) {
        Map<String, Object> teacher = q.db.find("teachers", "userName", userName);
        return teacher != null ? teacher : q.db.find("teachers", "phone", userName);
    }

    /** errcode 17 (with the sales contacts) for a complete account, 18 ({userId}) for an incomplete one. */
    private static void checkFree(Req q, Map<String, Object> teacher) throws ApiError {
        if (teacher == null) {
            return;
        }
        if (teacher.get("schoolId") != null) {
            throw new ApiError(17, "该手机号已注册", contacts(q, teacher.get("schoolId")));
        }
        throw new ApiError(18, "该手机号已注册，请完善资料", Db.row("userId", teacher.get("userId")));
    }

    /** Takes a code sendVericode gave this phone in the last 10 minutes; errcode 1 otherwise. */
    private static void useCode(Req q, String phone, String code) throws ApiError {
        Map<String, Object> sent = q.db.find("verifyCodes", "userName", phone, "code", code.trim());
        if (sent == null || System.currentTimeMillis() - Classroom.num(sent.get("millis")) > CODE_LIFE) {
            throw new ApiError(1, "验证码错误或已过期");
        }
        q.db.delete("verifyCodes", "userName", phone);
    }

    /** The school named by schoolId, or by schoolName in the area; null when neither fits. */
    private static Map<String, Object> school(Req q) throws ApiError {
        long id = q.lng("schoolId", -1);
        if (id > 0) {
            Map<String, Object> school = q.db.find("schools", "schoolId", id);
            if (school == null) {
                throw new ApiError(1, "学校不存在");
            }
            return school;
        }
        String name = q.str("schoolName", "").trim();
        String area = q.str("areaCode");
        return name.isEmpty() ? null : area == null ? q.db.find("schools", "schoolName", name)
                : q.db.find("schools", "schoolName", name, "areaCode", area);
    }

    /** The sales contacts {phone, salemanName} of the school's province. */
    private static List<Map<String, Object>> contacts(Req q, Object schoolId) {
        Map<String, Object> school = q.db.find("schools", "schoolId", schoolId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : q.db.where("salesmen", "provinceId", school == null ? null : school.get("provinceId"))) {
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("phone", s.get("phone"));
            contact.put("salemanName", s.get("salemanName"));
            out.add(contact);
        }
        return out;
    }
}
