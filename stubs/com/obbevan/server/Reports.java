package com.obbevan.server;

/* Part of the stand-in for the maker's server (see ObbevanServer): the report files, made from the stored records. */

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reports {
    private static final String[] SLOT_TITLES = {"Midnight", "Before breakfast", "After breakfast", "Before lunch", "After lunch",
            "Before dinner", "After dinner", "Before sleep"};
    private static final String[] LEVELS = {"low", "normal", "high"};
    private final Store store;

    Reports(Store store) {
        this.store = store;
    }

    private static String title(int testType) {
        return testType == 5 ? "Blood ketone" : testType == 6 ? "Uric acid" : "Blood glucose";
    }

    private interface Body {
        void write(Document doc) throws DocumentException;
    }

    private byte[] pdf(Store.User u, String heading, String start, String end, Body body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document(PageSize.A4);
        try {
            PdfWriter.getInstance(doc, out);
            doc.open();
            doc.add(new Paragraph(heading, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 16)));
            doc.add(new Paragraph(name(u) + "    " + start + " - " + end, FontFactory.getFont(FontFactory.HELVETICA, 10)));
            doc.add(new Paragraph(" "));
            body.write(doc);
            doc.close();
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String name(Store.User u) {
        return u.name + (u.email != null ? " <" + u.email + ">" : u.phone != null ? " (" + u.phone + ")" : "");
    }

    private static PdfPTable table(String... head) {
        PdfPTable t = new PdfPTable(head.length);
        t.setWidthPercentage(100);
        Font bold = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9);
        for (String h : head) t.addCell(new Paragraph(h, bold));
        t.setHeaderRows(1);
        return t;
    }

    private static void cells(PdfPTable t, Object... values) {
        Font f = FontFactory.getFont(FontFactory.HELVETICA, 9);
        for (Object v : values) t.addCell(new Paragraph(v == null ? "" : String.valueOf(v), f));
    }

    /** Every record of the range, day by day: the measurement of testType, and for glucose also medicine, food, sport and weight. */
    byte[] logbookPdf(Store.User u, String start, String end, int testType) {
        long[] range = Store.range(start, end);
        String kind = Store.kindOfType(testType);
        List<Store.Rec> recs = new ArrayList<>(store.records(u, kind, range[0], range[1]));
        if (testType == 0) for (String k : new String[]{"med", "food", "sport", "weight"}) recs.addAll(store.records(u, k, range[0], range[1]));
        recs.sort((a, b) -> Long.compare(a.time, b.time));
        return pdf(u, "Logbook - " + title(testType), start, end, doc -> {
            PdfPTable t = table("Date", "Time", "Record", "Value", "Details");
            for (Store.Rec r : recs) cells(t, Store.format(r.time, "yyyy/MM/dd"), Store.format(r.time, "HH:mm"), what(r), value(u, r), details(u, r));
            if (recs.isEmpty()) doc.add(new Paragraph("No records in this period."));
            else doc.add(t);
        });
    }

    /** The measurements of the range as a grid: a row per day, a column per meal slot (glucose) or per reading. */
    byte[] tablePdf(Store.User u, String start, String end, int testType) {
        long[] range = Store.range(start, end);
        String kind = Store.kindOfType(testType);
        Map<String, List<Store.Rec>> days = byDay(store.records(u, kind, range[0], range[1]));
        return pdf(u, "Logbook (table) - " + title(testType) + " (" + Store.unitName(u, kind) + ")", start, end, doc -> {
            if (kind.equals("glucose")) {
                String[] head = new String[9];
                head[0] = "Date";
                System.arraycopy(SLOT_TITLES, 0, head, 1, 8);
                PdfPTable t = table(head);
                for (Map.Entry<String, List<Store.Rec>> day : days.entrySet()) {
                    String[] row = new String[9];
                    row[0] = day.getKey();
                    for (Store.Rec r : day.getValue()) {
                        int slot = 1 + Math.max(0, Math.min(7, r.timeType));
                        String v = fmt(store.valueOut(u, r)) + (store.level(u, r) == 1 ? "" : store.level(u, r) == 0 ? " L" : " H");
                        row[slot] = row[slot] == null ? v : row[slot] + ", " + v;
                    }
                    cells(t, (Object[]) row);
                }
                doc.add(t);
            } else {
                PdfPTable t = table("Date", "Readings");
                for (Map.Entry<String, List<Store.Rec>> day : days.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    for (Store.Rec r : day.getValue()) sb.append(Store.format(r.time, "HH:mm")).append(' ').append(fmt(store.valueOut(u, r))).append("   ");
                    cells(t, day.getKey(), sb.toString().trim());
                }
                doc.add(t);
            }
            if (days.isEmpty()) doc.add(new Paragraph("No records in this period."));
        });
    }

    /** Statistics of the range and the daily averages. */
    byte[] summaryPdf(Store.User u, String start, String end, int testType) {
        long[] range = Store.range(start, end);
        String kind = Store.kindOfType(testType);
        List<Store.Rec> recs = store.records(u, kind, range[0], range[1]);
        double[] s = store.statistics(u, recs);
        double[] target = store.target(u, kind, new ArrayList<>());
        String unit = Store.unitName(u, kind);
        return pdf(u, "Summary - " + title(testType) + " (" + unit + ")", start, end, doc -> {
            PdfPTable t = table("Readings", "Average", "Lowest", "Highest", "Std. deviation", "Target");
            cells(t, (int) s[0], fmt(s[6]), fmt(s[4]), fmt(s[5]), fmt(Store.round(s[7], 2)), fmt(target[0]) + " - " + fmt(target[1]));
            doc.add(t);
            doc.add(new Paragraph(" "));
            PdfPTable l = table("Below target", "Within target", "Above target");
            for (int i = 1; i <= 3; i++) cells(l, (int) s[i] + (s[0] > 0 ? String.format(" (%.0f%%)", 100 * s[i] / s[0]) : ""));
            doc.add(l);
            doc.add(new Paragraph(" "));
            PdfPTable d = table("Date", "Readings", "Average", "Lowest", "Highest");
            for (Map.Entry<String, List<Store.Rec>> day : byDay(recs).entrySet()) {
                double[] ds = store.statistics(u, day.getValue());
                cells(d, day.getKey(), (int) ds[0], fmt(ds[6]), fmt(ds[4]), fmt(ds[5]));
            }
            doc.add(d);
        });
    }

    /** The measurements of the range as CSV. */
    byte[] csv(Store.User u, String start, String end, int testType) {
        long[] range = Store.range(start, end);
        String kind = Store.kindOfType(testType);
        // the app's preview (CsvPreviewActivity) reads the first five columns: Name, Date, Time, Result, Units
        StringBuilder sb = new StringBuilder("Name,Date,Time,Result,Units,Type,Meal slot,Level,Source\r\n");
        for (Store.Rec r : store.records(u, kind, range[0], range[1]))
            sb.append(u.name).append(',').append(Store.format(r.time, "yyyy/MM/dd")).append(',').append(Store.format(r.time, "HH:mm")).append(',')
                    .append(fmt(store.valueOut(u, r))).append(',').append(Store.unitName(u, kind)).append(',').append(title(testType)).append(',')
                    .append(kind.equals("glucose") ? SLOT_TITLES[Math.max(0, Math.min(7, r.timeType))] : "").append(',')
                    .append(LEVELS[store.level(u, r)]).append(',').append(r.measureType == 1 ? "meter " + r.sn : "manual").append("\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, List<Store.Rec>> byDay(List<Store.Rec> recs) {
        Map<String, List<Store.Rec>> days = new LinkedHashMap<>();
        for (Store.Rec r : recs) days.computeIfAbsent(Store.format(r.time, "yyyy/MM/dd"), d -> new ArrayList<>()).add(r);
        return days;
    }

    private static String what(Store.Rec r) {
        String[] kinds = {"glucose", "ket", "ua", "med", "food", "sport", "weight"}, names = {"Glucose, ", "Ketone", "Uric acid", "Medicine", "Food", "Sport", "Weight"};
        int i = Arrays.asList(kinds).indexOf(r.kind);
        return names[i] + (i == 0 ? SLOT_TITLES[Math.max(0, Math.min(7, r.timeType))] : "");
    }

    private String value(Store.User u, Store.Rec r) {
        switch (r.kind) {
            case "med":
                return fmt(r.f.get("dose").getAsDouble()) + (r.f.get("type").getAsInt() == 1 ? " U" : "");
            case "food":
                return fmt(r.f.get("calories").getAsDouble()) + " kcal";
            case "sport":
                return r.f.get("duration").getAsInt() + " min";
            default:
                return fmt(store.valueOut(u, r)) + " " + Store.unitName(u, r.kind);
        }
    }

    private String details(Store.User u, Store.Rec r) {
        JsonObject f = r.f;
        switch (r.kind) {
            case "med":
                return f.get("medicine").getAsString() + (f.get("type").getAsInt() == 1 ? " (insulin)" : "");
            case "food":
                return f.get("description").getAsString() + ", carbs " + fmt(f.get("carbs").getAsDouble()) + " g, proteins "
                        + fmt(f.get("proteins").getAsDouble()) + " g, fats " + fmt(f.get("fats").getAsDouble()) + " g";
            case "sport":
                return f.get("description").getAsString() + ", " + new String[]{"low", "medium", "high"}[f.get("strength").getAsInt()] + " intensity";
            case "weight":
                return "";
            default:
                return LEVELS[store.level(u, r)] + (r.measureType == 1 ? ", meter " + r.sn : "");
        }
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Store.round(v, 2));
    }
}
