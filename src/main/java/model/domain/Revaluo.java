/*
 * Records one revaluation of an asset: the date, the asset's cost and useful life before it, the
 * appraised value and life after it, notes and the user who made it. RevaluoForm fills the before
 * fields from the asset just before it stores the record and overwrites the asset. Equality and
 * hash use idRevaluo only.
 */
package model.domain;

import java.util.Date;

/**
 * A technical revaluation of an asset: its value and useful life before and after.
 */
public class Revaluo {

    private int idRevaluo;
    private ActivoFijo activoFijo;
    /**
     * The date from which the revaluation counts; RevaluoForm also uses it to look up that day's
     * UFV and as the asset's new incorporation date.
     */
    private Date fecha;
    /**
     * The asset's initial cost before the revaluation; RevaluoForm copies it from getCostoInicial
     * before the asset takes valorNuevo.
     */
    private double valorAnterior;
    /**
     * The asset's useful life before the revaluation; it becomes vidaUtilNueva on the asset once
     * the revaluo is stored.
     */
    private int vidaUtilAnterior;
    private double valorNuevo;
    private int vidaUtilNueva;
    private String observaciones;
    private Usuario usuario;

    public int getIdRevaluo() {
        return idRevaluo;
    }

    public void setIdRevaluo(int idRevaluo) {
        this.idRevaluo = idRevaluo;
    }

    public ActivoFijo getActivoFijo() {
        return activoFijo;
    }

    public void setActivoFijo(ActivoFijo activoFijo) {
        this.activoFijo = activoFijo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(double valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public int getVidaUtilAnterior() {
        return vidaUtilAnterior;
    }

    public void setVidaUtilAnterior(int vidaUtilAnterior) {
        this.vidaUtilAnterior = vidaUtilAnterior;
    }

    public double getValorNuevo() {
        return valorNuevo;
    }

    public void setValorNuevo(double valorNuevo) {
        this.valorNuevo = valorNuevo;
    }

    public int getVidaUtilNueva() {
        return vidaUtilNueva;
    }

    public void setVidaUtilNueva(int vidaUtilNueva) {
        this.vidaUtilNueva = vidaUtilNueva;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id counts, so two unsaved revaluos that both still hold id 0 are equal.
        return obj instanceof Revaluo && ((Revaluo) obj).idRevaluo == idRevaluo;
    }

    @Override
    public int hashCode() {
        return idRevaluo;
    }
}
