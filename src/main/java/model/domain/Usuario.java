/*
 * Holds the working user's id, login, name and unit. ViewMain.main looks the user up by login, and
 * the unit found there filters what every table of the window shows. Identity rests on idUsuario
 * alone.
 */
package model.domain;

/**
 * The user who works; every stored change records one.
 */
public class Usuario {

    private int idUsuario;
    private String login;
    private String nombre;
    private Unidad unidad;

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared; an example that carries just a login keeps id 0.
        return obj instanceof Usuario && ((Usuario) obj).idUsuario == idUsuario;
    }

    @Override
    public int hashCode() {
        return idUsuario;
    }

    @Override
    public String toString() {
        // BajaTable puts the Usuario object into its Usuario column, so the login is what that
        // column shows.
        return login;
    }
}
