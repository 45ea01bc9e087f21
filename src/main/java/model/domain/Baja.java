/*
 * Records an asset's retirement: the asset, the date, the reason, its net value and the user who
 * recorded it; bajas compare and hash by id alone.
 */
package model.domain;

import java.util.Date;

/**
 * The retirement of an asset, with its reason and its net value on that date.
 */
public class Baja {

    private int idBaja;
    private ActivoFijo activoFijo;
    private Date fecha;
    private String motivo;
    /**
     * Saved with the retirement, apart from the asset's own valorNeto.
     */
    private double valorNeto;
    private Usuario usuario;

    public int getIdBaja() {
        return idBaja;
    }

    public void setIdBaja(int idBaja) {
        this.idBaja = idBaja;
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

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public double getValorNeto() {
        return valorNeto;
    }

    public void setValorNeto(double valorNeto) {
        this.valorNeto = valorNeto;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        // Bajas not yet read from the database share id 0 and so compare equal.
        return obj instanceof Baja && ((Baja) obj).idBaja == idBaja;
    }

    @Override
    public int hashCode() {
        return idBaja;
    }
}
