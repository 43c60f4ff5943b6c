package zalmedor.vtuber.api

/**
 * The web API's base URL, which every create*Service factory reads. Tests and the start command
 * point it at the API stand-in on this machine.
 */
var apiBaseUrl = "https://service.example/api/"
