package cn.obnolor.api.interf;

/**
 * Retrofit定义的TokenService
 */
public class TokenService {
}
