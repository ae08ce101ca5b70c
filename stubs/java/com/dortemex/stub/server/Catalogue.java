package com.dortemex.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server (see ApiServer): its fixed data. Provinces and cities are named
 * as Android's geocoder names them less the 省/市 suffix (the app strips it), brands are grouped by
 * their pinyin letter, and a small catalogue of auctions is what car subscriptions filter.
 */
final class Catalogue {

    static final String[] PROVINCES = {
            "北京:北京", "天津:天津", "上海:上海", "重庆:重庆", "河北:石家庄,唐山,保定", "山西:太原,大同",
            "辽宁:沈阳,大连", "吉林:长春,吉林", "黑龙江:哈尔滨,大庆", "江苏:南京,苏州,无锡,常州,南通",
            "浙江:杭州,宁波,温州,嘉兴,绍兴,金华", "安徽:合肥,芜湖", "福建:福州,厦门,泉州", "江西:南昌,赣州",
            "山东:济南,青岛,烟台,潍坊", "河南:郑州,洛阳", "湖北:武汉,宜昌,襄阳", "湖南:长沙,株洲",
            "广东:广州,深圳,东莞,佛山,珠海", "海南:海口,三亚", "四川:成都,绵阳", "贵州:贵阳,遵义",
            "云南:昆明,曲靖", "陕西:西安,宝鸡", "甘肃:兰州", "青海:西宁"};

    /** Brand and its letter, in letter order. */
    static final String[][] BRANDS = {
            {"奥迪", "A"}, {"宝马", "B"}, {"奔驰", "B"}, {"本田", "B"}, {"比亚迪", "B"}, {"别克", "B"},
            {"大众", "D"}, {"丰田", "F"}, {"福特", "F"}, {"吉利", "J"}, {"雷克萨斯", "L"}, {"马自达", "M"},
            {"日产", "R"}, {"特斯拉", "T"}, {"沃尔沃", "W"}, {"现代", "X"}};

    /** The plate prefixes the app offers (core Constants.CAR_LOCATION_LIST). */
    static final List<String> PLATES = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼");

    /** Auctions: brand, car, plate prefix, age in years, mileage in 10,000 km. */
    static final Object[][] AUCTIONS = {
            {"奥迪", "奥迪A4L 40 TFSI", "沪", 5, 3.1}, {"奥迪", "奥迪Q5L 45 TFSI", "浙", 3, 2.4},
            {"宝马", "宝马3系 320Li", "京", 6, 6.8}, {"宝马", "宝马X3 xDrive28i", "苏", 4, 4.2},
            {"奔驰", "奔驰C级 C200L", "粤", 7, 8.5}, {"本田", "本田雅阁 2.0L", "浙", 8, 11.2},
            {"丰田", "丰田凯美瑞 2.5G", "沪", 9, 13.6}, {"大众", "大众帕萨特 330TSI", "鲁", 4, 5.0},
            {"大众", "大众朗逸 1.6L", "川", 12, 16.3}, {"比亚迪", "比亚迪汉 EV", "粤", 2, 1.8},
            {"特斯拉", "特斯拉Model 3", "沪", 3, 3.9}, {"吉利", "吉利博越 1.8T", "浙", 5, 7.4},
            {"日产", "日产轩逸 1.6L", "豫", 16, 20.5}, {"丰田", "丰田卡罗拉 1.8L", "京", 21, 28.0}};

    private Catalogue() {
    }

    /** The city tree in the shape of the app's ProvinceInfo list. */
    static List<Map<String, Object>> cities() {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (int p = 0; p < PROVINCES.length; p++) {
            String[] parts = PROVINCES[p].split(":");
            List<Map<String, Object>> cities = new ArrayList<>();
            String[] names = parts[1].split(",");
            for (int c = 0; c < names.length; c++) {
                cities.add(ApiServer.map("cityId", (p + 1) * 100 + c + 1, "cityName", names[c]));
            }
            provinces.add(ApiServer.map("provinceId", p + 1, "provinceName", parts[0], "cityList", cities));
        }
        return provinces;
    }

    static boolean hasCity(String province, String city) {
        for (String entry : PROVINCES) {
            String[] parts = entry.split(":");
            if (parts[0].equals(province) && Arrays.asList(parts[1].split(",")).contains(city)) return true;
        }
        return false;
    }

    static boolean hasBrand(String brand) {
        for (String[] b : BRANDS) {
            if (b[0].equals(brand)) return true;
        }
        return false;
    }

    /** Brands grouped by letter, in the shape of the app's CarBrandInfo list. */
    static List<Map<String, Object>> brands(String imageBase) {
        Map<String, List<Map<String, Object>>> byLetter = new LinkedHashMap<>();
        for (int i = 0; i < BRANDS.length; i++) {
            byLetter.computeIfAbsent(BRANDS[i][1], k -> new ArrayList<>())
                    .add(ApiServer.map("brand", BRANDS[i][0], "url", imageBase + "brand-" + (i + 1) + ".png"));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byLetter.forEach((letter, list) -> groups.add(ApiServer.map("letter", letter, "response", list)));
        return groups;
    }
}
