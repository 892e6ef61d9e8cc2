package pl.edu.sybeto.yadda.client.category;

public interface CategoryService {
}
