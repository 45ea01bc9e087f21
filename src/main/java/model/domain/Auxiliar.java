/*
 * Names an auxiliary account and links it to its group and unit; two auxiliares are equal when
 * their ids match, whatever their other fields.
 */
package model.domain;

/**
 * Auxiliary account of a group, kept per unit.
 */
public class Auxiliar {

    private int idAuxiliar;
    private String descripcion;
    private Grupo grupo;
    private Unidad unidad;

    public int getIdAuxiliar() {
        return idAuxiliar;
    }

    public void setIdAuxiliar(int idAuxiliar) {
        this.idAuxiliar = idAuxiliar;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

    @Override
    public boolean equals(Object obj) {
        // An auxiliar not yet read from the database has id 0, so all such auxiliares are equal to
        // each other.
        return obj instanceof Auxiliar && ((Auxiliar) obj).idAuxiliar == idAuxiliar;
    }

    @Override
    public int hashCode() {
        return idAuxiliar;
    }

    @Override
    public String toString() {
        // Shows the description only.
        return descripcion;
    }
}
