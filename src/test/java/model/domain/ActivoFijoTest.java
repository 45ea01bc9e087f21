/*
 * Checks the asset's valuation against the seeded data store. Each test builds an asset from a
 * seeded auxiliar and runs calculo as of a date. It then compares the resulting figures with ones
 * derived from the UFV indices the store gives for the two dates. The program is started once
 * before the class, because the store is reached through ViewMain.DAO. The last test stores an
 * asset, reads it back and deletes it, checking that its figures and links come back unchanged.
 */
package model.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class ActivoFijoTest {

    /**
     * Starts the program once for the JVM; the helpers below need its DAO, and the round trip
     * needs the logged-in user.
     */
    @BeforeClass
    public static void start() throws Exception {
        Gui.start();
    }

    static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /**
     * Asks the store for the configuration of that date, using a Configuracion with only the date
     * set as the example, and answers its UFV index as the text the asset keeps.
     */
    public static String ufv(String text) throws Exception {
        Configuracion configuracion = new Configuracion();
        configuracion.setFechaUFV(date(text));
        return ((Configuracion) ViewMain.DAO.getObject(configuracion)).getUFV();
    }

    /** An asset of the seeded auxiliar (and so group) with that cost, incorporated on that date. */
    static ActivoFijo activo(int idAuxiliar, String incorporacion, double costo) throws Exception {
        // Walks every group and the auxiliares listed for each, so the asset gets the life of its
        // auxiliar's own group; an id that no group lists ends in the AssertionError below.
        for (Object object : ViewMain.DAO.getObjects(new Grupo())) {
            Auxiliar auxiliar = new Auxiliar();
            auxiliar.setGrupo((Grupo) object);
            for (Object aux : ViewMain.DAO.getObjects(auxiliar)) {
                if (((Auxiliar) aux).getIdAuxiliar() == idAuxiliar) {
                    ActivoFijo af = new ActivoFijo();
                    af.setAuxiliar((Auxiliar) aux);
                    af.setVidaUtil(((Grupo) object).getVidaUtil());
                    af.setIncorporacion(date(incorporacion));
                    // The incorporation index is the UFV of the incorporation date, the
                    // denominator of the update factor checked in the first test.
                    af.setIndiceUFV(ufv(incorporacion));
                    af.setCostoInicial(costo);
                    return af;
                }
            }
        }
        throw new AssertionError("no auxiliar " + idAuxiliar);
    }

    @Test
    public void updatesByUfvAndDepreciatesByTheGroupsLife() throws Exception {
        ActivoFijo af = activo(2, "2019-06-10", 1000);
        af.calculo(date("2026-06-30"));
        double factor = Double.parseDouble(ufv("2026-06-30")) / Double.parseDouble(ufv("2019-06-10"));
        assertEquals(factor, af.getFactorActual(), 0.00001);
        assertTrue(af.getFactorActual() > 1);
        assertEquals(1000 * af.getFactorActual(), af.getValor(), 0.01);
        // The seeded group of auxiliar 2 is expected to depreciate 10 percent a year.
        assertEquals(10, af.getPorcentajeDepreciacion(), 0);
        // 180 days run from January 1 to June 30 of 2026, the part of that year depreciated in
        // this gestion.
        assertEquals(180, af.getDias());
        // 2397 days run from the incorporation on 2019-06-10 to January 1, 2026, so the earlier
        // years' depreciation is valor × 10% × 2397/365, about 6.57 years of it.
        assertEquals(af.getValor() * 0.1 * 2397 / 365, af.getDepreciacionAcumuladaInicial(), 0.01);
        assertEquals(af.getValor() * 0.1 * 180 / 365, af.getDepreciacionGestion(), 0.01);
        assertEquals(af.getValor() - af.getDepreciacionAcumulada(), af.getValorNeto(), 0.001);
    }

    @Test
    public void aGroupThatDoesNotDepreciateKeepsItsValue() throws Exception {
        ActivoFijo af = activo(7, "2010-01-12", 300000);
        af.calculo(date("2026-06-30"));
        assertEquals(0, af.getPorcentajeDepreciacion(), 0);
        assertEquals(0, af.getDepreciacionAcumulada(), 0);
        assertEquals(af.getValor(), af.getValorNeto(), 0);
        // The value still grows by the UFV factor even though nothing is depreciated.
        assertTrue(af.getValor() > 300000);
    }

    @Test
    public void anAssetOlderThanItsLifeStaysAtOne() throws Exception {
        ActivoFijo af = activo(4, "2015-08-20", 240000);
        af.calculo(date("2026-06-30"));
        // Incorporated 2015-08-20, about 10.9 years before the date, the asset has outlived its
        // group's life, so its net value is held at 1 and the rest counts as accumulated
        // depreciation.
        assertEquals(1, af.getValorNeto(), 0);
        assertEquals(af.getValor() - 1, af.getDepreciacionAcumulada(), 0.001);
    }

    @Test
    public void anAssetIncorporatedThisYearHasNoInitialDepreciation() throws Exception {
        ActivoFijo af = activo(5, "2026-03-01", 4000);
        af.calculo(date("2026-06-30"));
        // Incorporated after January 1, the days count from 2026-03-01: 31 + 30 + 31 + 29 = 121,
        // and nothing is left for earlier years.
        assertEquals(0, af.getDepreciacionAcumuladaInicial(), 0);
        assertEquals(121, af.getDias());
        // Auxiliar 5's group depreciates at 25 percent a year.
        assertEquals(af.getValor() * 0.25 * 121 / 365, af.getDepreciacionGestion(), 0.01);
    }

    @Test
    public void anAssetMakesARoundTripThroughTheDataStore() throws Exception {
        ActivoFijo af = activo(6, "2023-04-03", 2500);
        // A fresh code each run, so the first add is not blocked by a row left from an earlier
        // run.
        af.setIdActivoFijo("RT-" + System.nanoTime());
        af.setDescripcion("IMPRESORA DE PRUEBA");
        af.setEstado(2);
        af.setNumeroConvenio(77);
        af.setRevaluo(true);
        Responsable responsable = new Responsable();
        Oficina oficina = new Oficina();
        oficina.setIdOficina(2);
        responsable.setOficina(oficina);
        // Takes the first responsable the store lists for office 2, with the office as the
        // example's only filter.
        af.setResponsable((Responsable) ViewMain.DAO.getObjects(responsable).get(0));
        af.setUsuario(ViewMain.viewMain.getUsuario());
        // calculo runs with no date before storing, so the stored net value can be compared with
        // the one read back.
        af.calculo(null);
        // add answers 1 for the stored row and 0 for a second asset under the same code.
        assertEquals(1, ViewMain.DAO.add(af));
        assertEquals(0, ViewMain.DAO.add(af));

        ActivoFijo example = new ActivoFijo();
        example.setIdActivoFijo(af.getIdActivoFijo());
        ActivoFijo read = (ActivoFijo) ViewMain.DAO.getObject(example);
        assertNotNull(read);
        assertEquals("IMPRESORA DE PRUEBA", read.getDescripcion());
        assertEquals(2, read.getEstadoIndex());
        assertEquals(77, read.getNumeroConvenio());
        assertTrue(read.isRevaluo());
        assertEquals(af.getIndiceUFV(), read.getIndiceUFV());
        assertEquals(af.getValorNeto(), read.getValorNeto(), 0.001);
        assertEquals(af.getAuxiliar(), read.getAuxiliar());
        // The group is reached through the auxiliar: auxiliar 6 belongs to group 4.
        assertEquals(4, read.getGrupo().getIdGrupo());
        assertEquals(oficina, read.getOficina());
        assertEquals(af.getResponsable(), read.getResponsable());
        // delete answers 1 for the removed row, after which a lookup by the code answers null.
        assertEquals(1, ViewMain.DAO.delete(read));
        assertEquals(null, ViewMain.DAO.getObject(example));
    }
}
