/*
 * Holds one responsable's id, name, position and office; the office in turn leads to the unit.
 * Equality and hash rest on idResponsable alone, and toString gives the name.
 */
package model.domain;

/**
 * Person of an office in charge of its assets.
 */
public class Responsable {

    private int idResponsable;
    private String nombre;
    private String cargo;
    private Oficina oficina;

    public int getIdResponsable() {
        return idResponsable;
    }

    public void setIdResponsable(int idResponsable) {
        this.idResponsable = idResponsable;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public Oficina getOficina() {
        return oficina;
    }

    public void setOficina(Oficina oficina) {
        this.oficina = oficina;
    }

    @Override
    public boolean equals(Object obj) {
        // Name, position and office play no part, so a responsable moved to another office still
        // equals its earlier copy.
        return obj instanceof Responsable && ((Responsable) obj).idResponsable == idResponsable;
    }

    @Override
    public int hashCode() {
        return idResponsable;
    }

    @Override
    public String toString() {
        // ActivoFijoTable shows the Responsable object in a cell, so the name is the text seen
        // there.
        return nombre;
    }
}
